// Bukkit API stand-in, not the real server.
package org.bukkit.event;

/** An event that a handler may cancel. */
public abstract class Event {

	/**
	 * Unlike Bukkit, every event here is cancellable.
	 */
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

}
