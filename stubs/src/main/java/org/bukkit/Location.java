// Bukkit API stand-in, not the real server.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

	private final World world;
	/**
	 * Whole numbers only, unlike Bukkit's double coordinates.
	 */
	private final int x, y, z;

	public Location(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Block getBlock() {
		return new Block(world, x, y, z);
	}

}
