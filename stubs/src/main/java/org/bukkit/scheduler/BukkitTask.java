// Stand-in for Bukkit's BukkitTask: a scheduled task, as BukkitRunnable.runTaskLater gives it.
package org.bukkit.scheduler;

public interface BukkitTask {
}
