/*
 * Main Bukkit plugin class. On enable it finds the server's version strings, hooks PlaceholderAPI
 * and Citizens when they are present, and then runs load() to build the menu, configuration,
 * update check and, with the Citizens hook, the festive system. A marker file in the data folder
 * links reload handling across disable and enable: a reload command creates it, so the next
 * onEnable finds it, deletes it and shuts the server down instead of starting. The static version
 * string set in onEnable selects the class that the four factory methods return for NPC, Title,
 * BreathParticle or ActionBar.
 */
package cm.SeasonsLite;

import cm.SeasonsLite.Managers.FestiveConfigManager;
import cm.SeasonsLite.Managers.MenuManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.NMS.ActionBar.ActionBar;
import cm.SeasonsLite.NMS.ActionBar.Worker.ActionBar_1_10_R1;
import cm.SeasonsLite.NMS.ActionBar.Worker.ActionBar_1_11_R1;
import cm.SeasonsLite.NMS.ActionBar.Worker.ActionBar_1_12_R1;
import cm.SeasonsLite.NMS.ActionBar.Worker.ActionBar_1_13_R1;
import cm.SeasonsLite.NMS.ActionBar.Worker.ActionBar_1_13_R2;
import cm.SeasonsLite.NMS.ActionBar.Worker.ActionBar_1_14_R1;
import cm.SeasonsLite.NMS.ActionBar.Worker.ActionBar_1_15_R1;
import cm.SeasonsLite.NMS.ActionBar.Worker.ActionBar_1_8_R3;
import cm.SeasonsLite.NMS.ActionBar.Worker.ActionBar_1_9_R1;
import cm.SeasonsLite.NMS.ActionBar.Worker.ActionBar_1_9_R2;
import cm.SeasonsLite.NMS.NMSManager;
import cm.SeasonsLite.NMS.NPC.NPC;
import cm.SeasonsLite.NMS.NPC.Worker.NPC_1_10_R1;
import cm.SeasonsLite.NMS.NPC.Worker.NPC_1_11_R1;
import cm.SeasonsLite.NMS.NPC.Worker.NPC_1_12_R1;
import cm.SeasonsLite.NMS.NPC.Worker.NPC_1_13_R1;
import cm.SeasonsLite.NMS.NPC.Worker.NPC_1_13_R2;
import cm.SeasonsLite.NMS.NPC.Worker.NPC_1_14_R1;
import cm.SeasonsLite.NMS.NPC.Worker.NPC_1_15_R1;
import cm.SeasonsLite.NMS.NPC.Worker.NPC_1_8_R3;
import cm.SeasonsLite.NMS.NPC.Worker.NPC_1_9_R1;
import cm.SeasonsLite.NMS.NPC.Worker.NPC_1_9_R2;
import cm.SeasonsLite.NMS.Particles.BreathParticle.BreathParticle;
import cm.SeasonsLite.NMS.Particles.BreathParticle.Worker.BreathParticle_1_10_R1;
import cm.SeasonsLite.NMS.Particles.BreathParticle.Worker.BreathParticle_1_11_R1;
import cm.SeasonsLite.NMS.Particles.BreathParticle.Worker.BreathParticle_1_12_R1;
import cm.SeasonsLite.NMS.Particles.BreathParticle.Worker.BreathParticle_1_13;
import cm.SeasonsLite.NMS.Particles.BreathParticle.Worker.BreathParticle_1_14;
import cm.SeasonsLite.NMS.Particles.BreathParticle.Worker.BreathParticle_1_15_R1;
import cm.SeasonsLite.NMS.Particles.BreathParticle.Worker.BreathParticle_1_8_R3;
import cm.SeasonsLite.NMS.Particles.BreathParticle.Worker.BreathParticle_1_9_R1;
import cm.SeasonsLite.NMS.Particles.BreathParticle.Worker.BreathParticle_1_9_R2;
import cm.SeasonsLite.NMS.Title.Title;
import cm.SeasonsLite.NMS.Title.Worker.Title_1_10_R1;
import cm.SeasonsLite.NMS.Title.Worker.Title_1_11_R1;
import cm.SeasonsLite.NMS.Title.Worker.Title_1_12_R1;
import cm.SeasonsLite.NMS.Title.Worker.Title_1_13_R1;
import cm.SeasonsLite.NMS.Title.Worker.Title_1_13_R2;
import cm.SeasonsLite.NMS.Title.Worker.Title_1_14_R1;
import cm.SeasonsLite.NMS.Title.Worker.Title_1_15_R1;
import cm.SeasonsLite.NMS.Title.Worker.Title_1_8_R3;
import cm.SeasonsLite.NMS.Title.Worker.Title_1_9_R1;
import cm.SeasonsLite.NMS.Title.Worker.Title_1_9_R2;
import cm.SeasonsLite.Placeholders.PlaceholderAPI;
import cm.SeasonsLite.Systems.Festive.FestiveSystem;
import cm.SeasonsLite.Updater.SpigotUpdater;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandExecutor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class is also the listener for reload commands; load() registers it, so the two reload
 * handlers only fire after a supported start.
 */
public class SeasonsLite extends JavaPlugin implements Listener {

    /**
     * Only the normal branch of onEnable assigns this, so getInstance() returns null before that
     * or when the marker-file branch runs.
     */
    private static SeasonsLite instance;
    public int days, months, years;
    public boolean january, february, march, april, may, june, july, august, september,
            october, november, december;
    /**
     * Set true when version detection returns "unSupported"; onDisable reads it to choose between
     * the unsupported-version messages and the normal shutdown path.
     */
    public boolean unSupportedVersion = false;
    /**
     * citizensHook starts true, but onEnable overwrites it from the Hooks.citizens config key and
     * forces it false when Citizens is not enabled; load() builds the festive system only while it
     * stays true.
     */
    public boolean citizensHook = true, citizensEnabled = false;
    /**
     * Starts true, but onEnable overwrites it with whether the marker file exists, and
     * disableReload flips it. While it is true, onDisable shuts the server down instead of
     * despawning Santa.
     */
    public boolean isReloaded = true;
    /**
     * Looked up by name from the "main-world" config key at the end of load(), after
     * Initialization has run.
     */
    public World mainWorld;

    /**
     * Static so the static factory methods can read it; those methods call version.equals, so they
     * need onEnable to have set version first.
     */
    public static String version, nmsVersion;
    public MenuManager menuManager;
    public FestiveSystem festiveSystem;
    public FestiveConfigManager festiveConfigManager;
    public Configuration configuration;
    /**
     * Marker file "reload.seasonslite" in the data folder. Its presence at enable time means a
     * reload command was seen just before the last disable.
     */
    private final File tempFile = new File(getDataFolder(), File.separator + "reload.seasonslite");
    /**
     * Static, so its contents outlive a plugin instance within the same class loader; onEnable
     * clears it on a normal start.
     */
    public static List<String> winterSwimmers = new ArrayList<>();
    public List<String> pluginDeath = new ArrayList<>();
    /**
     * Starts as the installed version from plugin.yml; checkForUpdates replaces it with the newer
     * release when one is found.
     */
    public String latestVersion = getDescription().getVersion();
    public boolean isLatest = true;
    public String spigotLink = "https://www.spigotmc.org/resources/74629/";

    @Override
    public void onEnable()  {
        // Captured before the branch, so during the marker-file path onDisable sees true and takes
        // the shutdown path.
        isReloaded = tempFile.exists();
        if(!tempFile.exists()) {
            saveDefaultConfig();
            // pluginDeath is a fresh list for each new instance; clearing the static
            // winterSwimmers is what actually drops names left from an earlier run.
            if (!pluginDeath.isEmpty()) {
                pluginDeath.clear();
            }
            if (!winterSwimmers.isEmpty()) {
                winterSwimmers.clear();
            }
            // Set before load(), so objects built from here on can reach this plugin through
            // getInstance().
            instance = this;
            // Start time for the "enabled in N ms" message that each successful branch below
            // prints after load().
            long startLoad = System.currentTimeMillis();
            consoleMsg("");
            consoleMsg("    §aSeasons Lite §7| §fEnabling §aSeasons Lite §fv" + getDescription().getVersion());
            consoleMsg("    §aSeasons Lite §7| §fCreated by §eSampleAuthor");
            consoleMsg("");
            consoleMsg("    §aSeasons Lite §7| §cYou are not permitted to decompile or anyhow editing your plugin");
            consoleMsg("    §aSeasons Lite §7| §cand/or publishing it as yours!");
            consoleMsg("");
            // Both strings must be set here, before load() and before any factory method runs;
            // version is then checked against "unSupported".
            nmsVersion = NMSManager.whatNMSVersion();
            version = NMSManager.whatMCVersion();
            //Placeholders
            if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
                new PlaceholderAPI().register();
            } else {
                consoleMsg("    §aSeasons Lite §7| §cPlaceholderAPI not found, continuing without!");
            }
            // Unsupported server: flag it and request a shutdown. load() never runs, so no
            // listeners, menus or festive system are created.
            if (version.equalsIgnoreCase("unSupported")) {
                consoleMsg("    §aSeasons Lite §7| §fServer Version: §cUnknown §7(§e" + nmsVersion + "§7) ");
                consoleMsg("    §aSeasons Lite §7| §cThis version is unsupported!");
                unSupportedVersion = true;
                Bukkit.shutdown();
            } else {
                consoleMsg("    §aSeasons Lite §7| §fServer Version: §a" + version + " §7(§e" + nmsVersion + "§7) ");
                consoleMsg("    §aSeasons Lite §7| §aThis version is supported!");
                unSupportedVersion = false;
                // getBoolean gives false when the key is missing, which skips the Citizens check
                // and the festive system.
                citizensHook = this.getConfig().getBoolean("Hooks.citizens");
                consoleMsg("");
                if (citizensHook) {
                    consoleMsg("    §aSeasons Lite §7| §fCitizens hook enabled in configuration...");
                    // Checks that Citizens is enabled, not just installed; when it is not, the
                    // hook is turned off so load() skips the Santa setup.
                    if (Bukkit.getPluginManager().isPluginEnabled("Citizens")) {
                        citizensEnabled = true;
                        consoleMsg("    §aSeasons Lite §7| §bHi Citizens! Thanks for letting me hook into ya §c<3");
                        consoleMsg("");
                        load();
                        consoleMsg("    §aSeasons Lite §7| §fSuccessfully enabled in §a" + (System.currentTimeMillis() - startLoad) + "ms§f!");
                    } else {
                        citizensHook = false;
                        citizensEnabled = false;
                        consoleMsg("    §aSeasons Lite §7| §cCitizens was not found! Disabled for now!");
                        consoleMsg("    §aSeasons Lite §7| §cPlease install it or disable hook in the configuration file!");
                        consoleMsg("");
                        load();
                        consoleMsg("    §aSeasons Lite §7| §fSuccessfully enabled in §a" + (System.currentTimeMillis() - startLoad) + "ms§f!");
                    }
                } else {
                    load();
                    consoleMsg("    §aSeasons Lite §7| §fSuccessfully enabled in §a" + (System.currentTimeMillis() - startLoad) + "ms§f!");
                }
            }
            consoleMsg("");
        }else {
            // Reload detected. The marker is deleted first so the next start is a normal one, then
            // the plugin disables itself and the server is shut down.
            tempFile.delete();
            Bukkit.getPluginManager().disablePlugin(this);
            Bukkit.shutdown();
        }
        super.onEnable();
    }

    /**
     * Order matters: listeners are registered first, then the menu and config objects, then the
     * update check, the main world and finally the festive system, which runs before the Santa
     * config manager is started.
     */
    private void load() {
        Bukkit.getPluginManager().registerEvents(this, this);
        this.menuManager = new MenuManager("christmasMenu");
        menuManager.run();
        configuration = new Configuration(this);
        new Initialization(this);
        // latestVersion still holds the installed version here, so a version string such as
        // "1.0-DEV" skips the network check and prints the development warning.
        if (!latestVersion.contains("DEV")) checkForUpdates();
        else {
            consoleMsg("    §aSeasons Lite §7| §cThis is a development version of plugin!");
            consoleMsg("    §aSeasons Lite §7| §cIt means that it might not be ready for production servers!");
        }
        consoleMsg("");
        mainWorld = Bukkit.getServer().getWorld((String)this.getConfig().get("main-world"));
        if (citizensHook) {
            this.festiveSystem = new FestiveSystem();
            this.festiveSystem.run();
            this.festiveConfigManager = new FestiveConfigManager();
            this.festiveConfigManager.runSanta();
        }
    }

    private void consoleMsg(String msg) {
        Bukkit.getConsoleSender().sendMessage(msg);
    }

    public static SeasonsLite getInstance() {
        return instance;
    }

    /**
     * Creates the marker so the onEnable after a reload shuts the server down, and sets isReloaded
     * so the onDisable of that reload does the same. When the reload goes ahead, the plugin is
     * disabled before the next tick and its pending tasks are cancelled, so the marker survives.
     */
    private void disableReload() {
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        isReloaded = true;
        // a newer server only asks to confirm a bare reload: the plugin is then still enabled a tick later
        Bukkit.getScheduler().runTaskLater(this, () -> {
            tempFile.delete();
            isReloaded = false;
        }, 1L);
    }

    /**
     * When a reload is under way or the marker was found, this requests a server shutdown;
     * otherwise it despawns Santa if load() created the festive system.
     */
    @Override
    public void onDisable() {
        long startDisable = System.currentTimeMillis();
        consoleMsg("");
        consoleMsg("    §aSeasons Lite §7| §cDisabling Seasons Lite §ev" + getDescription().getVersion());
        consoleMsg("    §aSeasons Lite §7| §7Created by §eSampleAuthor");
        // Supported path: the "shutting down" text is printed only when isReloaded is true; an
        // ordinary stop just despawns Santa.
        if (!unSupportedVersion) {
            if (isReloaded) {
                consoleMsg("");
                consoleMsg("    §aSeasons Lite §7| " + "	§c*** THE SERVER IS SHUTTING DOWN ***");
                consoleMsg("    §aSeasons Lite §7| §cReloads are not recommended and might bug the plugin!");
                consoleMsg("    §aSeasons Lite §7| " + "	§c*** THE SERVER IS SHUTTING DOWN ***");
                Bukkit.shutdown();
            } else if (festiveSystem != null) {
                festiveSystem.despawnSanta();
            }
            consoleMsg("");
            consoleMsg("    §aSeasons Lite §7| §cYou are not permitted to decompile or anyhow editing your plugin");
            consoleMsg("    §aSeasons Lite §7| §cand/or publishing it as yours!");
            consoleMsg("");
            consoleMsg("    §aSeasons Lite §7| §cSuccessfully disabled in §e" + (System.currentTimeMillis() - startDisable) + "ms§c!");
            consoleMsg("");
            super.onDisable();
        } else {
            consoleMsg("");
            consoleMsg("    §aSeasons Lite §7| §cYou're using a unsupported version!");
            consoleMsg("    §aSeasons Lite §7| §cSupported versions: §e1.8.8 - 1.15.1");
            consoleMsg("");
            super.onDisable();
        }
        super.onDisable();
    }

    @EventHandler
    public void onPlayerReload(PlayerCommandPreprocessEvent e){
        // Matches only the exact text "/reload" or "/reload confirm" (any case), and only for
        // players with the reload permission. The event is not cancelled, so the reload itself
        // still runs.
        if ((e.getMessage().equalsIgnoreCase("/reload") || e.getMessage().equalsIgnoreCase("/reload confirm")) && e.getPlayer().hasPermission("bukkit.command.reload")){
            e.getPlayer().sendMessage("§aSeasonsLite §7| §cServer will shut down anyway since reloads");
            e.getPlayer().sendMessage("§aSeasonsLite §7| §cis not recommended and might bug the plugin!");
            this.disableReload();
        }
    }

    @EventHandler
    public void onConsoleReload(ServerCommandEvent e){
        // Console commands arrive without the leading slash, and no permission check is made for
        // the console sender.
        if (e.getCommand().equalsIgnoreCase("reload") || e.getCommand().equalsIgnoreCase("reload confirm")){
            e.getSender().sendMessage("§aSeasonsLite §7| §cServer will shut down anyway since reloads");
            e.getSender().sendMessage("§aSeasonsLite §7| §cis not recommended and might bug the plugin!");
            this.disableReload();
        }
    }

    /**
     * Registers each given listener against this plugin; an empty call registers nothing.
     */
    private void register(Listener... listeners) {
        for (Listener listener : listeners) {
            Bukkit.getPluginManager().registerEvents(listener, this);
        }
    }

    /**
     * The command name must be declared in plugin.yml, because getCommand looks it up there.
     */
    private void register(String name, CommandExecutor commandExecutor) {
        getCommand(name).setExecutor(commandExecutor);
    }

    /**
     * Each call builds a new PlayerDataManager; nothing is cached here.
     */
    public static PlayerDataManager getPlayerDataManager() {
        return new PlayerDataManager();
    }

    /**
     * Exact string match on version, for example "1.13.1" selects NPC_1_13_R2. Any other value,
     * including "unSupported", returns null, so callers must handle null.
     */
    public static NPC getNPC(){
        NPC npc = null;
        if(version.equals("1.8.8")){
            npc = new NPC_1_8_R3();
        }else if(version.equals("1.9.2")){
            npc = new NPC_1_9_R1();
        }else if(version.equals("1.9.4")){
            npc = new NPC_1_9_R2();
        }else if(version.equals("1.10")){
            npc = new NPC_1_10_R1();
        }else if(version.equals("1.11")){
            npc = new NPC_1_11_R1();
        }else if(version.equals("1.12")){
            npc = new NPC_1_12_R1();
        }else if(version.equals("1.13")){
            npc = new NPC_1_13_R1();
        }else if(version.equals("1.13.1")){
            npc = new NPC_1_13_R2();
        }else if(version.equals("1.14")){
            npc = new NPC_1_14_R1();
        }else if(version.equals("1.15")){
            npc = new NPC_1_15_R1();
        }
        return npc;
    }

    /**
     * Same version mapping as getNPC, returning a Title worker, or null for an unmatched version.
     */
    public static Title getTitle(){
        Title title = null;
        if(version.equals("1.8.8")){
            title = new Title_1_8_R3();
        }else if(version.equals("1.9.2")){
            title = new Title_1_9_R1();
        }else if(version.equals("1.9.4")){
            title = new Title_1_9_R2();
        }else if(version.equals("1.10")){
            title = new Title_1_10_R1();
        }else if(version.equals("1.11")){
            title = new Title_1_11_R1();
        }else if(version.equals("1.12")){
            title = new Title_1_12_R1();
        }else if(version.equals("1.13")){
            title = new Title_1_13_R1();
        }else if(version.equals("1.13.1")){
            title = new Title_1_13_R2();
        }else if(version.equals("1.14")){
            title = new Title_1_14_R1();
        }else if(version.equals("1.15")){
            title = new Title_1_15_R1();
        }
        return title;
    }

    /**
     * Differs from the other factories in that "1.13" and "1.13.1" share BreathParticle_1_13, and
     * "1.14" uses BreathParticle_1_14. An unmatched version returns null.
     */
    public static BreathParticle getBreathParticle(){
        BreathParticle particle = null;
        if(version.equals("1.8.8")){
            particle = new BreathParticle_1_8_R3();
        }else if(version.equals("1.9.2")){
            particle = new BreathParticle_1_9_R1();
        }else if(version.equals("1.9.4")){
            particle = new BreathParticle_1_9_R2();
        }else if(version.equals("1.10")){
            particle = new BreathParticle_1_10_R1();
        }else if(version.equals("1.11")){
            particle = new BreathParticle_1_11_R1();
        }else if(version.equals("1.12")){
            particle = new BreathParticle_1_12_R1();
        }else if(version.equals("1.13")){
            particle = new BreathParticle_1_13();
        }else if(version.equals("1.13.1")){
            particle = new BreathParticle_1_13();
        }else if(version.equals("1.14")){
            particle = new BreathParticle_1_14();
        }else if(version.equals("1.15")){
            particle = new BreathParticle_1_15_R1();
        }
        return particle;
    }

    /**
     * Same version mapping as getNPC, returning an ActionBar worker, or null for an unmatched
     * version.
     */
    public static ActionBar getActionBar(){
        ActionBar bar = null;
        if(version.equals("1.8.8")){
            bar = new ActionBar_1_8_R3();
        }else if(version.equals("1.9.2")){
            bar = new ActionBar_1_9_R1();
        }else if(version.equals("1.9.4")){
            bar = new ActionBar_1_9_R2();
        }else if(version.equals("1.10")){
            bar = new ActionBar_1_10_R1();
        }else if(version.equals("1.11")){
            bar = new ActionBar_1_11_R1();
        }else if(version.equals("1.12")){
            bar = new ActionBar_1_12_R1();
        }else if(version.equals("1.13")){
            bar = new ActionBar_1_13_R1();
        }else if(version.equals("1.13.1")){
            bar = new ActionBar_1_13_R2();
        }else if(version.equals("1.14")){
            bar = new ActionBar_1_14_R1();
        }else if(version.equals("1.15")){
            bar = new ActionBar_1_15_R1();
        }
        return bar;
    }

    /**
     * Fills latestVersion and isLatest. Only a successful check that finds a newer release sets
     * isLatest false; a disabled check, a missing config key or any exception from the updater
     * leaves the installed version with isLatest true.
     */
    public void checkForUpdates() {
        if (this.getConfig().getBoolean("check-for-updates")) {
            SpigotUpdater updater = new SpigotUpdater(this);
            try {
                if (updater.newerVersionAvailable()) {
                    this.consoleMsg("    §aSeasons Lite §7| §fYou're running a outdated version of §aSeasonsLite§f!");
                    this.consoleMsg("    §aSeasons Lite §7| §fThe latest version is §e" + updater.getLatestVersion() + "§f, you're running on §c" + updater.getCurrentVersion());
                    this.consoleMsg("    §aSeasons Lite §7| §fPlease update at §e" + updater.getResourceURL());
                    // Stores the newer release, so code reading latestVersion and isLatest can
                    // report it later.
                    this.latestVersion = updater.getLatestVersion();
                    this.isLatest = false;
                } else {
                    this.consoleMsg("    §aSeasons Lite §7| §aThe plugin is up to date!");
                    this.latestVersion = this.getDescription().getVersion();
                    this.isLatest = true;
                }
            } catch (Exception e) {
                this.consoleMsg("    §aSeasons Lite §7| §cThe update check failed.");
                this.latestVersion = this.getDescription().getVersion();
                this.isLatest = true;
            }
        } else {
            this.latestVersion = this.getDescription().getVersion();
            this.isLatest = true;
        }
    }

}
