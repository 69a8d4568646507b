/*
 * Keeps a shared static list of world names backed by worlds.yml in the plugin's data folder. When
 * run() finds no file, it collects the names of the worlds currently loaded, stores them under
 * "worlds" and saves the file. When the file exists, it reads the stored list back into worldlist
 * instead.
 */
package cm.SeasonsLite.Managers;

import cm.SeasonsLite.SeasonsLite;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private static ConfigManager instance;

    public static ConfigManager getInstance() {
        return instance;
    }

    public ConfigManager(SeasonsLite seasonsLite) {
        instance = this;
    }

    /**
     * Captured once when this class is initialised, so SeasonsLite.getInstance() must already
     * return the plugin by the time ConfigManager is first touched.
     */
    private static final SeasonsLite seasonsLite = SeasonsLite.getInstance();

  public static ArrayList<String> worldlist = new ArrayList<String>();

    public static void run() throws IOException {
        File file = new File(seasonsLite.getDataFolder(), "/worlds.yml");
        FileConfiguration yaml = YamlConfiguration.loadConfiguration(file);
        if (!file.exists()) {
        try {
            if(!Bukkit.getWorlds().isEmpty()) {
                for(World world : Bukkit.getWorlds()) {
                    worldlist.add(world.getName());
                }
            }
            yaml.set("worlds", worldlist);
            worldlist =(ArrayList<String>) yaml.get("worlds");
            yaml.save(file);    
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        }else {
        	worldlist =(ArrayList<String>) yaml.get("worlds");
        }
    }

}
