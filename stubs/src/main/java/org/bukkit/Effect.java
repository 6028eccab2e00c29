// Bukkit API stand-in, not the real server.
package org.bukkit;

public enum Effect {
	BOW_FIRE, SMOKE, ZOMBIE_CHEW_IRON_DOOR, ZOMBIE_CHEW_WOODEN_DOOR
}
