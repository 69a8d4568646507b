// Stand-in for Bukkit's BukkitScheduler: only what SeasonsLite, BukkitRunnable and the tests call; CraftScheduler implements it.
package org.bukkit.scheduler;

import java.util.List;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period);

    BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay);

    void cancelTask(int id);

    void cancelTasks(Plugin plugin);

    List<BukkitTask> getPendingTasks();
}
