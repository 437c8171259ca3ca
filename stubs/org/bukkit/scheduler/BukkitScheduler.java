// Stand-in for the Bukkit API: runs tasks once their server ticks have passed.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private long tick;

	/**
	 * Returns no task id, unlike Bukkit's.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + delay, k -> new ArrayList<>()).add(task);
	}

	/** Lets ticks pass, and runs the tasks that fall due. */
	public void pass(long ticks) {
		tick += ticks;
		while (!tasks.isEmpty() && tasks.firstKey() <= tick) {
			tasks.pollFirstEntry().getValue().forEach(Runnable::run);
		}
	}
}
