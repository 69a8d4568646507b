// Stand-in for a Minecraft 1.15 server (CraftBukkit's CraftServer), to run SeasonsLite without one: it loads
// each jar in plugins/ as a server does, with Citizens and PlaceholderAPI installed unless a start option
// leaves them out, and takes one console verb a line on stdin (README.md lists them). Time moves only on
// "tick" or "time set", so runs repeat exactly. What players and worlds see is printed, colour codes stripped.
package org.bukkit.craftbukkit.v1_15_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.jar.JarFile;

import com.mojang.authlib.GameProfile;
import me.clip.placeholderapi.PlaceholderAPI;
import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.minecraft.server.v1_15_R1.DedicatedServer;
import net.minecraft.server.v1_15_R1.EntityPlayer;
import net.minecraft.server.v1_15_R1.PlayerConnection;
import net.minecraft.server.v1_15_R1.PlayerInteractManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_15_R1.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {
    /** Every line printed, in order, for tests to read. */
    public static final List<String> output = new ArrayList<>();

    private final File directory;
    private final boolean citizens, placeholderApi;
    private final Map<PluginDescriptionFile, ClassLoader> sources = new LinkedHashMap<>();
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final DedicatedServer handle = new DedicatedServer();
    private final CraftWorld world = new CraftWorld("world");
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            print(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private boolean stopping;

    public CraftServer(File directory, boolean citizens, boolean placeholderApi) {
        this.directory = directory;
        this.citizens = citizens;
        this.placeholderApi = placeholderApi;
        Bukkit.setServer(this);
    }

    /** Options: --no-citizens, --no-placeholderapi. */
    public static void main(String[] args) throws Exception {
        List<String> options = Arrays.asList(args);
        CraftServer server = new CraftServer(new File("."), !options.contains("--no-citizens"), !options.contains("--no-placeholderapi"));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        List<PluginClassLoader> loaders = new ArrayList<>();
        for (File jar : jars == null ? new File[0] : jars) {
            try (JarFile file = new JarFile(jar); InputStream pluginYml = file.getInputStream(file.getJarEntry("plugin.yml"))) {
                server.addPlugin(pluginYml, new PluginClassLoader(jar.toURI().toURL(), loaders));
            }
        }
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !server.isStopping() && (line = in.readLine()) != null; ) {
            server.console(line);
        }
        server.stop();
    }

    public static void print(String line) {
        line = line.replaceAll("\u00a7.", "");
        output.add(line);
        System.out.println(line);
    }

    /** A plugin as found in a jar: its plugin.yml, and the class loader its classes come from. */
    public void addPlugin(InputStream pluginYml, ClassLoader loader) {
        sources.put(new PluginDescriptionFile(pluginYml), loader);
    }

    public void start() {
        if (citizens) {
            pluginManager.addPlugin(() -> "Citizens");
        }
        if (placeholderApi) {
            pluginManager.addPlugin(() -> "PlaceholderAPI");
        }
        Set<PluginDescriptionFile> loading = new HashSet<>();
        for (PluginDescriptionFile description : sources.keySet()) {
            load(description, loading);
        }
        for (Plugin plugin : pluginManager.getPlugins()) {
            pluginManager.enablePlugin(plugin);
        }
    }

    /** Loads a plugin after those named in its depend and softdepend, so that it is also enabled after them. */
    private void load(PluginDescriptionFile description, Set<PluginDescriptionFile> loading) {
        // This stub loads a plugin even when a plugin named in its depend is not among the jars; a
        // Bukkit server leaves such a plugin unloaded and logs an unknown dependency.
        if (!loading.add(description)) {
            return;
        }
        for (PluginDescriptionFile other : sources.keySet()) {
            if (description.getDepend().contains(other.getName()) || description.getSoftDepend().contains(other.getName())) {
                load(other, loading);
            }
        }
        try {
            pluginManager.addPlugin(JavaPlugin.load(description, sources.get(description), new File(directory, "plugins/" + description.getName())));
        } catch (ReflectiveOperationException e) {
            print("Could not load " + description.getName() + ": " + e);
        }
    }

    public void stop() {
        print("Stopping the server");
        pluginManager.clearPlugins();
    }

    public boolean isStopping() {
        return stopping;
    }

    public void console(String line) {
        print("> " + line);
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "":
                    break;
                case "join":
                    join(a[1]);
                    break;
                case "quit":
                    pluginManager.callEvent(new PlayerQuitEvent(player(a[1])));
                    players.remove(a[1]);
                    print(a[1] + " left the game");
                    break;
                case "perm":
                    permissions.computeIfAbsent(a[1], name -> new HashSet<>()).add(a[2]);
                    break;
                case "as":
                    String command = line.trim().split("\\s+", 3)[2];
                    // The command runs even when a listener cancels this event or changes its
                    // message; a Bukkit server skips a cancelled command and runs the message as
                    // changed.
                    pluginManager.callEvent(new PlayerCommandPreprocessEvent(player(a[1]), "/" + command));
                    dispatch(player(a[1]), command);
                    break;
                case "move":
                    CraftPlayer mover = player(a[1]);
                    Location from = mover.getLocation();
                    pluginManager.callEvent(new PlayerMoveEvent(mover));
                    mover.teleport(new Location(world, number(a[2]), number(a[3]), number(a[4]),
                            a.length > 6 ? (float) number(a[5]) : from.getYaw(), a.length > 6 ? (float) number(a[6]) : from.getPitch()));
                    break;
                case "sprint":
                    player(a[1]).setSprinting(a[2].equals("on"));
                    break;
                case "block":
                    world.getBlockAt((int) number(a[1]), (int) number(a[2]), (int) number(a[3])).setType(Material.valueOf(a[4]));
                    break;
                case "wear":
                    player(a[1]).getInventory().setArmour(a[2], a[3].equals("none") ? null : new ItemStack(Material.valueOf(a[3]), 1));
                    break;
                case "click":
                    pluginManager.callEvent(new InventoryClickEvent(player(a[1]).getOpenInventory(), (int) number(a[2])));
                    break;
                case "npcclick":
                    pluginManager.callEvent(new NPCRightClickEvent(CitizensAPI.getNPCRegistry().getById((int) number(a[2])), player(a[1])));
                    break;
                case "papi":
                    print("[" + a[1] + "] " + PlaceholderAPI.setPlaceholders(player(a[1]), line.trim().split("\\s+", 3)[2]));
                    break;
                case "chunk":
                    pluginManager.callEvent(new ChunkLoadEvent(new CraftChunk(world, (int) number(a[1]), (int) number(a[2]))));
                    break;
                case "biome":
                    print("[world] biome at " + a[1] + " " + a[2] + ": " + world.getBiome((int) number(a[1]), (int) number(a[2])));
                    break;
                case "time":
                    world.setTime((long) number(a[2]));
                    break;
                case "tick":
                    for (int n = (int) number(a[1]); n > 0 && !stopping; n--) {
                        scheduler.mainThreadHeartbeat();
                        world.tick();
                    }
                    break;
                case "show":
                    player(a[1]).show();
                    break;
                default:
                    // As with the player command, cancelling this event or changing its command
                    // has no effect here, while a Bukkit server honours both.
                    pluginManager.callEvent(new ServerCommandEvent(console, line.trim()));
                    dispatch(console, line.trim());
            }
        } catch (RuntimeException e) {
            print("Error: " + e);
        }
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void join(String name) {
        EntityPlayer entity = new EntityPlayer(handle, world.getHandle(), new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name),
                new PlayerInteractManager(world.getHandle()));
        entity.setLocation(0.5, 64, 0.5, 0, 0);
        entity.playerConnection = new PlayerConnection(entity);
        entity.getBukkitEntity().setPermissions(permissions.computeIfAbsent(name, key -> new HashSet<>()));
        players.put(name, entity.getBukkitEntity());
        print(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(entity.getBukkitEntity()));
    }

    /** Runs a command line as a server does: a plugin's command, else stop or reload for those allowed. */
    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split("\\s+");
        String label = words[0].toLowerCase();
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin instanceof JavaPlugin ? ((JavaPlugin) plugin).getCommand(label) : null;
            if (command != null && pluginManager.isPluginEnabled(plugin.getName())) {
                try {
                    // A command with no executor does nothing here, and the boolean that onCommand
                    // returns is ignored. In Bukkit, a command with no executor set runs its
                    // plugin's onCommand, and a false result makes the server send the command's
                    // usage message when it has one.
                    if (command.getExecutor() != null) {
                        command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
                    }
                } catch (Throwable t) {
                    sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
                    print("Unhandled exception executing command '" + label + "' in plugin " + plugin.getName() + ": " + t);
                    t.printStackTrace();
                }
                return;
            }
        }
        if (label.equals("stop") && sender.hasPermission("bukkit.command.stop")) {
            shutdown();
        } else if (label.equals("reload") && sender.hasPermission("bukkit.command.reload")) {
            pluginManager.clearPlugins();
            start();
        } else {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        }
    }

    public DedicatedServer getServer() {
        return handle;
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact, case-sensitive name matches; Bukkit's getPlayer(String) also ignores case
        // and falls back on the online player whose name best starts with the text.
        return players.get(name);
    }

    @Override
    public List<World> getWorlds() {
        // A fixed one-element list that throws on change; Bukkit gives a new, modifiable list of
        // the loaded worlds.
        return Collections.singletonList(world);
    }

    @Override
    public World getWorld(String name) {
        // This stub compares the name case-sensitively; the server looks worlds up by the name in
        // lower case.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public int broadcastMessage(String message) {
        for (CraftPlayer player : players.values()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return players.size();
    }

    @Override
    public void shutdown() {
        // This stub only sets the flag that main's loop and the tick verb check: the console loop
        // then ends and stop() runs after it, whereas a real server stops itself.
        stopping = true;
    }

    /** A jar's class loader that also finds the classes of the other plugins' jars, as a server's plugin class loaders do. */
    private static final class PluginClassLoader extends URLClassLoader {
        private final List<PluginClassLoader> loaders;

        PluginClassLoader(URL jar, List<PluginClassLoader> loaders) {
            super(new URL[]{jar}, CraftServer.class.getClassLoader());
            this.loaders = loaders;
            loaders.add(this);
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            try {
                return findOwnClass(name);
            } catch (ClassNotFoundException notHere) {
                for (PluginClassLoader loader : loaders) {
                    try {
                        return loader.findOwnClass(name);
                    } catch (ClassNotFoundException notThere) {
                        // not in that jar
                    }
                }
                throw notHere;
            }
        }

        private Class<?> findOwnClass(String name) throws ClassNotFoundException {
            Class<?> loaded = findLoadedClass(name);
            return loaded != null ? loaded : super.findClass(name);
        }
    }
}
