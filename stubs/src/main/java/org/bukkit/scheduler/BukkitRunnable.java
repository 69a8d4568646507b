// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public BukkitTask runTaskLater(Plugin plugin, long delay) {
        // Scheduling the same runnable twice is not refused here, as Bukkit refuses it.
        return Bukkit.getScheduler().runTaskLater(plugin, this, delay);
    }
}
