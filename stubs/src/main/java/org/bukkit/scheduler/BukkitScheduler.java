// Bukkit API stand-in, not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs repeating tasks as ticks are passed; a delay or period below one tick counts as one. */
public class BukkitScheduler {

	private static final class Task {
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long tick = 0;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, tick + Math.max(1, delay), Math.max(1, period)));
		return tasks.size();
	}

	/** Passes one server tick, running each task that is due. */
	public void tick() {
		tick++;
		for (Task task : tasks)
			if (task.next == tick) {
				task.runnable.run();
				task.next += task.period;
			}
	}

}
