// Stand-in for Bukkit's BukkitScheduler: only what SeasonsLite and BukkitRunnable call; CraftScheduler implements it.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period);

    BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay);

    void cancelTask(int id);

    void cancelTasks(Plugin plugin);
}
