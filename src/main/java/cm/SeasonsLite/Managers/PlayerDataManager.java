/*
 * Keeps each player's state in its own YAML file under a playerData folder inside the plugin's
 * data folder, with every key nested under the player's name, such as "Steve.temperature". run
 * builds or updates that file: on first sight it writes a full set of defaults, and later it adds
 * certain keys that an older file lacks. Every setter loads the whole file, changes one key and
 * saves it straight away. Every getter reads the file again from disk, so nothing is cached and
 * the file on disk is the only shared state. If a getter finds no file, it first calls run for the
 * online player of that name and then reads again.
 */
package cm.SeasonsLite.Managers;

import cm.SeasonsLite.SeasonsLite;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerDataManager {

    /**
     * Taken once, when the manager is built, so SeasonsLite.getInstance() must already return the
     * plugin by then; userdata below depends on it.
     */
    private final SeasonsLite seasonsLite = SeasonsLite.getInstance();

    /**
     * Folder holding one "<name>.yml" per player. Every path helper in this class builds the
     * player file from it in the same way.
     */
    final File userdata = new File(seasonsLite.getDataFolder(), File.separator + "playerData");

    /**
     * Called with a Player, and also by the getters when a file is missing. On a brand-new file it
     * saves nine times: once for the defaults block, then once for each of the eight "running"
     * flags, because those flags are not among the defaults.
     */
    public void run(Player p) {
        String playerName = p.getName();
        File f = new File(userdata, File.separator + playerName + ".yml");
        // When the file does not exist this gives an empty configuration, so every isSet check
        // below finds its key missing unless the defaults block has just set it.
        FileConfiguration playerData = YamlConfiguration.loadConfiguration(f);
        // Only an absent file gets the full defaults. An existing file keeps its stored values,
        // and only the keys checked below are added to it. Keys such as temperature or pulse are
        // never added to an existing file.
        if (!f.exists()) {
            try {
                playerData.set(playerName + ".isAfk", false);
                playerData.set(playerName + ".temperature", 37d);
                // playTime is stored as an integer and read with getInt. The other numeric values
                // are doubles and are read with getDouble.
                playerData.set(playerName + ".playTime", 0);
                playerData.set(playerName + ".notifyFreeze", 0.0d);
                playerData.set(playerName + ".pulse", 80.0d);
                playerData.set(playerName + ".isFreezing", false);
                playerData.set(playerName + ".isSwimmingAtWinter", false);
                playerData.set(playerName + ".canOpenGift", true);
                playerData.set(playerName + ".helmz", false);
                playerData.set(playerName + ".kyrz", false);
                playerData.set(playerName + ".nohz", false);
                playerData.set(playerName + ".botz", false);
                playerData.set(playerName + ".weight", 65d);
                playerData.save(f);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Each block below adds one missing key and saves at once. If one save throws, the keys
        // already saved stay on disk, and the error is only printed.
        if (!playerData.isSet(playerName + ".isAfk")) {
            playerData.set(playerName + ".isAfk", false);
            try {
                playerData.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The eight "running" temperature and pulse flags all default to false. Any later call to
        // run leaves them alone once they exist.
        if (!playerData.isSet(playerName + ".runningtoohightemp")) {
            playerData.set(playerName + ".runningtoohightemp", false);
            try {
                playerData.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!playerData.isSet(playerName + ".runninghightemp")) {
            playerData.set(playerName + ".runninghightemp", false);
            try {
                playerData.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!playerData.isSet(playerName + ".runninglowtemp")) {
            playerData.set(playerName + ".runninglowtemp", false);
            try {
                playerData.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!playerData.isSet(playerName + ".runningtoolowtemp")) {
            playerData.set(playerName + ".runningtoolowtemp", false);
            try {
                playerData.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!playerData.isSet(playerName + ".runningtoohighpulse")) {
            playerData.set(playerName + ".runningtoohighpulse", false);
            try {
                playerData.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!playerData.isSet(playerName + ".runninghighpulse")) {
            playerData.set(playerName + ".runninghighpulse", false);
            try {
                playerData.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!playerData.isSet(playerName + ".runninglowpulse")) {
            playerData.set(playerName + ".runninglowpulse", false);
            try {
                playerData.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!playerData.isSet(playerName + ".runningtoolowpulse")) {
            playerData.set(playerName + ".runningtoolowpulse", false);
            try {
                playerData.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Uses the same 65 as the first-time default, so older files end up with the same starting
        // weight.
        if (!playerData.isSet(playerName + ".weight")) {
            playerData.set(playerName + ".weight", 65d);
            try {
                playerData.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Load, change and save happen on every call, so the next getter call sees the new value. If
     * the file does not exist yet, the saved file holds only this key. A later run then treats
     * that file as existing and adds only the keys it checks.
     */
    private void set(String playerName, String path, Object value) {
        File f = new File(userdata, File.separator + playerName + ".yml");
        FileConfiguration playerData = YamlConfiguration.loadConfiguration(f);
        playerData.set(path, value);
        try {
            playerData.save(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each public setter writes exactly one key under the player's name. The names of the keys
     * differ from the method names in places; for example, setWearingHelmet writes helmz.
     */
    public void setAfk(String playerName, Boolean value) {
        set(playerName, playerName + ".isAfk", value);
    }

    public void setPlayTime(String playerName, Integer value) {
        set(playerName, playerName + ".playTime", value);
    }

    public void setWeight(String playerName, Double value) {
        set(playerName, playerName + ".weight", value);
    }

    public void setPulse(String playerName, Double value) {
        set(playerName, playerName + ".pulse", value);
    }

    public void setFreezing(String playerName, Boolean value) {
        set(playerName, playerName + ".isFreezing", value);
    }

    public void setGift(String playerName, Boolean value) {
        set(playerName, playerName + ".canOpenGift", value);
    }

    public void setNotifyFreeze(String playerName, Double value) {
        set(playerName, playerName + ".notifyFreeze", value);
    }

    public void setTemperature(String playerName, Double value) {
        set(playerName, playerName + ".temperature", value);
    }

    public void setWearingHelmet(String playerName, Boolean value) {
        set(playerName, playerName + ".helmz", value);
    }

    public void setWearingChestplate(String playerName, Boolean value) {
        set(playerName, playerName + ".kyrz", value);
    }


    public void setWearingLeggings(String playerName, Boolean value) {
        set(playerName, playerName + ".nohz", value);
    }

    public void setWearingBoots(String playerName, Boolean value) {
        set(playerName, playerName + ".botz", value);
    }
    /**
     * The eight "running" setters write the flags that run adds with a default of false.
     */
    public void setRunningTooHighTemp(String playerName, Boolean value) {
        set(playerName, playerName + ".runningtoohightemp", value);
    }
    public void setRunningHighTemp(String playerName, Boolean value) {
        set(playerName, playerName + ".runninghightemp", value);
    }
    public void setRunningLowTemp(String playerName, Boolean value) {
        set(playerName, playerName + ".runninglowtemp", value);
    }
    public void setRunningTooLowTemp(String playerName, Boolean value) {
        set(playerName, playerName + ".runningtoolowtemp", value);
    }
    public void setRunningTooHighPulse(String playerName, Boolean value) {
        set(playerName, playerName + ".runningtoohighpulse", value);
    }
    public void setRunningHighPulse(String playerName, Boolean value) {
        set(playerName, playerName + ".runninghighpulse", value);
    }
    public void setRunningLowPulse(String playerName, Boolean value) {
        set(playerName, playerName + ".runninglowpulse", value);
    }
    public void setRunningTooLowPulse(String playerName, Boolean value) {
        set(playerName, playerName + ".runningtoolowpulse", value);
    }

    /**
     * Returns the stored object without type conversion. A missing file is created through run
     * with the player looked up by that name. The file is then read again so the defaults just
     * written are returned.
     */
    private Object get(String playerName, String path) {
        File f = new File(userdata, File.separator + playerName + ".yml");
        FileConfiguration playerData = YamlConfiguration.loadConfiguration(f);
        if (!f.exists()) {
            run(Bukkit.getPlayer(playerName));
            // reload so the freshly written defaults are read
            playerData = YamlConfiguration.loadConfiguration(f);
        }
        return playerData.get(path);
    }
    
    /**
     * A missing or non-boolean value reads as false, the Bukkit default for getBoolean.
     */
    private Boolean getBoolean(String playerName, String path) {
        File f = new File(userdata, File.separator + playerName + ".yml");
        FileConfiguration playerData = YamlConfiguration.loadConfiguration(f);
        if (!f.exists()) {
            run(Bukkit.getPlayer(playerName));
            playerData = YamlConfiguration.loadConfiguration(f);
        }
        return playerData.getBoolean(path);
    }

    /**
     * A missing or non-numeric value reads as 0.0, the Bukkit default for getDouble. For example,
     * a file lacking pulse returns 0.0 rather than the 80.0 default.
     */
    private Double getDouble(String playerName, String path) {
        File f = new File(userdata, File.separator + playerName + ".yml");
        FileConfiguration playerData = YamlConfiguration.loadConfiguration(f);
        if (!f.exists()) {
            run(Bukkit.getPlayer(playerName));
            playerData = YamlConfiguration.loadConfiguration(f);
        }
        return playerData.getDouble(path);
    }

    public File getUserdata() {
        return userdata;
    }

    /**
     * Builds the same path that the private helpers use, so callers can reach the same file.
     */
    public File getPlayerFile(String playerName) {
        return new File(userdata, File.separator + playerName + ".yml");
    }

    /**
     * Returns a fresh, separate copy read from disk. It does not create defaults. Changes to it
     * reach the file only if the caller saves it to getPlayerFile.
     */
    public FileConfiguration getPlayerConfig(String playerName) {
        return YamlConfiguration.loadConfiguration(getPlayerFile(playerName));
    }

    /**
     * A missing value reads as 0, the Bukkit default for getInt.
     */
    private Integer getInteger(String playerName, String path) {
        File f = new File(userdata, File.separator + playerName + ".yml");
        FileConfiguration playerData = YamlConfiguration.loadConfiguration(f);
        if (!f.exists()) {
            run(Bukkit.getPlayer(playerName));
            playerData = YamlConfiguration.loadConfiguration(f);
        }
        return playerData.getInt(path);
    }
    
    /**
     * The public getters each read one key through the typed helper for that type. Because every
     * call rereads the file, calling them often means one disk read per call.
     */
    public Boolean isFreezing(String playerName) {
        return getBoolean(playerName, playerName + ".isFreezing");
    }
    
    public Boolean canOpenGifts(String playerName) {
        return getBoolean(playerName, playerName + ".canOpenGift");
    }

    public Boolean isAfk(String playerName) {
        return getBoolean(playerName, playerName + ".isAfk");
    }
    
    public Double getNotifyFreeze(String playerName) {
        return getDouble(playerName, playerName + ".notifyFreeze");
    }
    
    public Double getPulse(String playerName) {
        return getDouble(playerName, playerName + ".pulse");
    }
    
    /**
     * Reads playTime as an integer, matching the 0 written as its default.
     */
    public Integer getPlayTime(String playerName) {
        return getInteger(playerName, playerName + ".playTime");
    }
    
    public Double getTemperature(String playerName) {
        return getDouble(playerName, playerName + ".temperature");
    }
    
    public Double getWeight(String playerName) {
        return getDouble(playerName, playerName + ".weight");
    }
    /**
     * The eight "running" getters read the flags that the matching setters write. A file that
     * lacks a flag reads as false.
     */
    public Boolean isRunningTooHighTemp(String playerName) {
        return getBoolean(playerName, playerName + ".runningtoohightemp");
    }
    public Boolean isRunningHighTemp(String playerName) {
        return getBoolean(playerName, playerName + ".runninghightemp");
    }
    public Boolean isRunningLowTemp(String playerName) {
        return getBoolean(playerName, playerName + ".runninglowtemp");
    }
    public Boolean isRunningTooLowTemp(String playerName) {
        return getBoolean(playerName, playerName + ".runningtoolowtemp");
    }
    public Boolean isRunningTooHighPulse(String playerName) {
        return getBoolean(playerName, playerName + ".runningtoohighpulse");
    }
    public Boolean isRunningHighPulse(String playerName) {
        return getBoolean(playerName, playerName + ".runninghighpulse");
    }
    public Boolean isRunningLowPulse(String playerName) {
        return getBoolean(playerName, playerName + ".runninglowpulse");
    }
    public Boolean isRunningTooLowPulse(String playerName) {
        return getBoolean(playerName, playerName + ".runningtoolowpulse");
    }
    /**
     * Reads helmz, the key that setWearingHelmet writes. The three getters that follow read kyrz,
     * nohz and botz in the same way.
     */
    public Boolean isWearingHelmet(String playerName) {
        return getBoolean(playerName, playerName + ".helmz");
    }
    public Boolean isWearingChestplate(String playerName) {
        return getBoolean(playerName, playerName + ".kyrz");
    }

    public Boolean isWearingLeggings(String playerName) {
        return getBoolean(playerName, playerName + ".nohz");
    }
    
    public Boolean isWearingBoots(String playerName){
        return getBoolean(playerName, playerName + ".botz");
    }
}
