// Stand-in for Bukkit's JavaPlugin: description, data folder, config.yml and commands, ready before a
// subclass's field initialisers run, as a server's plugin class loader makes them.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private static PluginDescriptionFile loadingDescription;
    private static File loadingDataFolder;

    private final PluginDescriptionFile description = loadingDescription;
    private final File dataFolder = loadingDataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    /** Makes the plugin named by the description's main class, as a server's plugin loader does. */
    public static JavaPlugin load(PluginDescriptionFile description, ClassLoader loader, File dataFolder) throws ReflectiveOperationException {
        loadingDescription = description;
        loadingDataFolder = dataFolder;
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        for (String name : description.getCommands()) {
            plugin.commands.put(name, new PluginCommand(name));
        }
        return plugin;
    }

    @Override
    public String getName() {
        return description.getName();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        // Aliases and the plugin-prefixed name are not looked up here, unlike a server's
        // getCommand.
        return commands.get(name.toLowerCase());
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (defaults != null) {
                config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            dataFolder.mkdirs();
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                // Without a bundled config.yml, Files.copy gets null and throws
                // NullPointerException here, where a server's saveResource throws
                // IllegalArgumentException.
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
