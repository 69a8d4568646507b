// Stand-in for Bukkit's static access to the running server: only what SeasonsLite calls.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * This stub replaces any server already set; Bukkit throws when a second server is set.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static List<World> getWorlds() {
        return server.getWorlds();
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static int broadcastMessage(String message) {
        return server.broadcastMessage(message);
    }

    /**
     * The owner is ignored here; Bukkit passes it on to the server, whose inventory reports it as
     * its holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new CraftInventory(size, title);
    }

    public static void shutdown() {
        server.shutdown();
    }
}
