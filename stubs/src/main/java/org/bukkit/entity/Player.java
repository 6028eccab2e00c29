// Bukkit API stand-in, not the real server.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;

public class Player extends Entity {

	private final String name;
	private final List<String> permissions;

	public Player(String name, Location location, String... permissions) {
		super(location);
		this.name = name;
		this.permissions = List.of(permissions);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

}
