// Stand-in for CraftBukkit 1.15's CraftScheduler, the server's BukkitScheduler, driven by ticks: ids start at 1,
// a task first runs once its delay has passed and then every period (0 means every tick); tasks scheduled
// during a tick wait for the next one.
package org.bukkit.craftbukkit.v1_15_R1.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {
    private final TreeMap<Integer, Task> tasks = new TreeMap<>();
    private int nextId = 1;
    private long currentTick;

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
        // A negative period repeats every tick here; CraftBukkit runs such a task only once.
        tasks.put(nextId, new Task(plugin, runnable, currentTick + Math.max(delay, 0), Math.max(period, 1)));
        return nextId++;
    }

    /** Runs once: a period of 0 here marks a task that is not repeated. */
    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
        Task task = new Task(plugin, runnable, currentTick + Math.max(delay, 0), 0);
        tasks.put(nextId++, task);
        return task;
    }

    @Override
    public void cancelTask(int id) {
        tasks.remove(id);
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        tasks.values().removeIf(task -> task.plugin == plugin);
    }

    @Override
    public List<BukkitTask> getPendingTasks() {
        return new ArrayList<>(tasks.values());
    }

    /** One server tick: runs each task that is due. */
    public void mainThreadHeartbeat() {
        currentTick++;
        for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
            Task task = entry.getValue();
            if (tasks.get(entry.getKey()) != task || task.nextRun > currentTick) {
                continue;
            }
            task.nextRun = currentTick + task.period;
            if (task.period == 0) {
                tasks.remove(entry.getKey());
            }
            try {
                task.runnable.run();
            } catch (Throwable t) {
                // Sent to the console sender, where CraftBukkit logs through the plugin's own
                // logger.
                Bukkit.getConsoleSender().sendMessage("Task #" + entry.getKey() + " for " + task.plugin.getName() + " generated an exception: " + t);
                t.printStackTrace();
            }
        }
    }

    private static final class Task implements BukkitTask {
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long nextRun;

        Task(Plugin plugin, Runnable runnable, long nextRun, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}
