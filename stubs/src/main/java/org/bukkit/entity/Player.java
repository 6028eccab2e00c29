// Bukkit API stand-in, not the real server.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Player implements Entity {

	private final String name;
	private final Location location;
	private final List<String> permissions;
	private Vector velocity = new Vector(0, 0, 0);

	public Player(String name, Location location, String... permissions) {
		this.name = name;
		this.location = location;
		this.permissions = List.of(permissions);
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	/**
	 * Only the names given at creation count; Bukkit also weighs operator status and permission
	 * defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

}
