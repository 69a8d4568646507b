/*
 * Starts the plugin up inside the constructor. It loads the configuration, runs the config
 * manager, binds command executors, registers event listeners and calls each system's run method.
 * It then prints the current season between two blank console lines. The Configuration object is
 * built before everything else because tellTheSeason reads it at the very end. A static field
 * keeps the most recently constructed object for other classes to fetch.
 */
package cm.SeasonsLite;

import cm.SeasonsLite.Commands.MainCommand;
import cm.SeasonsLite.Commands.PulseCommand;
import cm.SeasonsLite.Commands.TemperatureCommand;
import cm.SeasonsLite.Commands.TestCommand;
import cm.SeasonsLite.Listeners.PlayerListener;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Systems.AFKSystem;
import cm.SeasonsLite.Systems.Bathing.BathingSystem;
import cm.SeasonsLite.Systems.Bathing.OutsideSwimmingChecker;
import cm.SeasonsLite.Systems.Bathing.SeasonsSwimmingSystem;
import cm.SeasonsLite.Systems.Calendar.CalendarSystem;
import cm.SeasonsLite.Systems.Clothes.ClothesSeasonsSystem;
import cm.SeasonsLite.Systems.Festive.FestiveSystem;
import cm.SeasonsLite.Systems.Movement.MoveSystem;
import cm.SeasonsLite.Systems.Movement.NoMoveSystem;
import cm.SeasonsLite.Systems.Pulse.PulseChecker;
import cm.SeasonsLite.Systems.Pulse.PulseKiller;
import cm.SeasonsLite.Systems.Pulse.PulseSystem;
import cm.SeasonsLite.Systems.Sounds.SoundSystem;
import cm.SeasonsLite.Systems.Temperature.TemperatureChecker;
import cm.SeasonsLite.Systems.Temperature.TemperatureKiller;
import cm.SeasonsLite.Weather.WeatherSystem;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;

public class Initialization {
    private final SeasonsLite seasonsLite;
    /**
     * Holds null until the constructor runs; getInstance simply returns it.
     */
    private static Initialization instance;
    private final FileConfiguration fileConfiguration;

    public ArrayList<String> worlds = new ArrayList<>();

    private Configuration config;

    public static Initialization getInstance() {
        return instance;
    }

    public Initialization(SeasonsLite seasonsLite) {
        // Assigned before any other step, so getInstance already returns this object while the
        // later setup calls are running.
        instance = this;
        this.seasonsLite = seasonsLite;
        this.fileConfiguration = seasonsLite.getConfig();



        initConfig();


        // An IOException here is only printed, and startup carries on with commands, listeners and
        // systems anyway.
        try {
            ConfigManager.run();
        } catch (IOException e) {
            e.printStackTrace();
        }

        registerCommands();
        registerListeners();
        registerSchedulers();
        loadWorlds();

        consoleMsg("");

        tellTheSeason();

        consoleMsg("");
    }

    private void initConfig() {
        consoleMsg("    §aSeasons Lite §7| §fLoading configuration...");
        config = new Configuration(seasonsLite);
    }

    private void registerCommands() {
        consoleMsg("    §aSeasons Lite §7| §fRegistering commands...");

        seasonsLite.getCommand("seasonslite").setExecutor(new MainCommand()); // seasonslite
        seasonsLite.getCommand("getpulse").setExecutor(new PulseCommand()); // get pulse
        seasonsLite.getCommand("gettemperature").setExecutor(new TemperatureCommand()); // get temperature
        // The test command is bound only when the plugin's version string contains the exact,
        // case-sensitive text "DEV"; otherwise it gets no executor.
        if (seasonsLite.getDescription().getVersion().contains("DEV")) {
            seasonsLite.getCommand("test").setExecutor(new TestCommand()); // test
        }
    }

    private void loadWorlds() {
        consoleMsg("    §aSeasons Lite §7| §fLoading worlds...");
    }

    private void registerListeners() {
        consoleMsg("    §aSeasons Lite §7| §fRegistering listeners...");

        // The plugin's own menuManager field is registered alongside the newly created listener
        // objects.
        register(
                new PlayerListener(),
                new BathingSystem(),
                new MoveSystem(),
                new SeasonsSwimmingSystem(),
                new WeatherSystem(),
                seasonsLite.menuManager
                );
        // The festive listener is added only when the plugin's citizensEnabled flag is true.
        if (seasonsLite.citizensEnabled) {
            register(new FestiveSystem());
        }
    }

    private void registerSchedulers() {
        consoleMsg("    §aSeasons Lite §7| §fRegistering schedulers...");

        new TemperatureChecker().run();
        new CalendarSystem().run();
        OutsideSwimmingChecker.run();
        NoMoveSystem.run();
        // An instance is constructed and discarded before the static run call, keeping that order.
        new PulseSystem();
        PulseSystem.run();
        new TemperatureKiller().run();
        new PulseKiller().run();
        ClothesSeasonsSystem.run();
        PulseChecker.run();
        BathingSystem.run();
        WeatherSystem.run();
        SoundSystem.run();
        AFKSystem.AFKTimer();
    }
    
    private void tellTheSeason() {
        // The checks run winter, spring, autumn, summer, and the first true one decides the
        // message; if none is true, nothing is printed.
        if (config.isWinter()) {
            consoleMsg("    §aSeasons Lite §7| §fCurrent season: §bWinter");
        } else if (config.isSpring()) {
            consoleMsg("    §aSeasons Lite §7| §fCurrent season: §aSpring");
        } else if (config.isAutumn()) {
            consoleMsg("    §aSeasons Lite §7| §fCurrent season: §2Autumn");
        } else if (config.isSummer()) {
            consoleMsg("    §aSeasons Lite §7| §fCurrent season: §eSummer");
        }
    }

    /*
     * UTILS
     */

    /**
     * Sends a corresponding message to the console.
     * @param msg The message.
     */
    private void consoleMsg(String msg) {
        // The text is sent unchanged, so the § colour codes in the callers' strings are applied to
        // the console output.
        Bukkit.getConsoleSender().sendMessage(msg);
    }

    /**
     * Registers listeners.
     */
    private void register(Listener... listeners) {
        // Each listener is registered with this plugin as its owner; an empty argument list
        // registers nothing.
        for (Listener listener : listeners) {
            Bukkit.getPluginManager().registerEvents(listener, seasonsLite);
        }
    }

}
