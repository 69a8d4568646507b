// Stand-in for Bukkit's Server: only what SeasonsLite calls; CraftServer implements it.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only a few of Bukkit Server's many methods.
 */
public interface Server {
    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ConsoleCommandSender getConsoleSender();

    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(String name);

    List<World> getWorlds();

    World getWorld(String name);

    int broadcastMessage(String message);

    void shutdown();
}
