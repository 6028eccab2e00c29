// Bukkit API stand-in, not the real server.
package org.bukkit;

public enum Material {
	AIR, DIAMOND_BLOCK, GOLD_BLOCK, IRON_BLOCK, STONE_PLATE, WOOD_PLATE
}
