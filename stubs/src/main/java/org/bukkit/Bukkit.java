// Bukkit API stand-in, not the real server.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	/** The server created last. */
	static Server server;

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

}
