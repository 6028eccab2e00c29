// Bukkit API stand-in, not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

/** Holds a block type per position, AIR where none was set, and keeps the effects played. */
public class World {

	private final Map<List<Integer>, Material> types = new HashMap<>();
	private final List<Effect> effects = new ArrayList<>();

	public Block getBlockAt(Location location) {
		return location.getBlock();
	}

	public Material getType(int x, int y, int z) {
		return types.getOrDefault(List.of(x, y, z), Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		types.put(List.of(x, y, z), type);
	}

	/**
	 * Only recorded here; Bukkit plays it at the location.
	 */
	public void playEffect(Location location, Effect effect, int data) {
		effects.add(effect);
	}

	public List<Effect> getEffects() {
		return effects;
	}

}
