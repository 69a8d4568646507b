/*
 * Loads the Santa NPC settings from festive/santa.yml and exposes them through public fields. The
 * first time, when the file is missing, it writes a default file with a header and sample
 * coordinates. runSanta() must be called before santaEnabled, santaName, santaSkinName or santaLoc
 * are read; until then they keep the defaults declared here, and santaLoc is null. It returns the
 * same instance so the call can be chained.
 */
package cm.SeasonsLite.Managers;

import cm.SeasonsLite.SeasonsLite;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FestiveConfigManager {

    private SeasonsLite seasonsLite = SeasonsLite.getInstance();
    private File festiveFolder = new File(seasonsLite.getDataFolder(), File.separator + "festive");
    private File santaFile;
    private FileConfiguration santaConfig;

    public Boolean santaEnabled = true;
    public Location santaLoc;

    public String santaName = "npc";
    public String santaSkinName = "Santa";

    public FestiveConfigManager runSanta() {
        santaFile = new File(festiveFolder, File.separator + "santa.yml");
        santaConfig = YamlConfiguration.loadConfiguration(santaFile);
        // Defaults are written only when the file is missing; an existing file is read as it
        // stands, with no keys added.
        if (!santaFile.exists()) {
            try {
                santaConfig.options().header("SeasonsLite | Santa Settings\n\n" +
                        "Enabled - Enable/Disable Santa (true/false) - If Citizens is not present, Santa will be disabled anyway.\n" +
                        "X, Y, Z, Yaw, Pitch, World - Coords and World Name for the Santa NPC\n" +
                        "DisplayName - Santa NPC's Name (can't be longer than 32 characters)\n" +
                        "SkinName - Name of Player with skin that will be on Santa's NPC (ex. 'skinName: Santa' will give him skin of player Santa)\n\n" +
                        "Thanks for using SeasonsLite <3\n");
                santaConfig.set("ChristmasSanta.enabled", true);
                santaConfig.set("ChristmasSanta.x", 172.335);
                santaConfig.set("ChristmasSanta.y", 76.0);
                santaConfig.set("ChristmasSanta.z", 243.107);
                santaConfig.set("ChristmasSanta.yaw", 110.7);
                santaConfig.set("ChristmasSanta.pitch", 54.1);
                santaConfig.set("ChristmasSanta.world", "world");
                santaConfig.set("ChristmasSanta.displayName", "&c&lSan&f&lta");
                santaConfig.set("ChristmasSanta.skinName", "Santa");

                santaConfig.save(santaFile);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }

        santaEnabled = santaConfig.getBoolean("ChristmasSanta.enabled");
        santaSkinName = santaConfig.getString("ChristmasSanta.skinName");
        // Colour codes written with & are turned into section-sign codes, so "&c&lSan" becomes
        // "§c§lSan".
        santaName = santaConfig.getString("ChristmasSanta.displayName").replaceAll("&", "§");
        Double santaX = santaConfig.getDouble("ChristmasSanta.x");
        Double santaY = santaConfig.getDouble("ChristmasSanta.y");
        Double santaZ = santaConfig.getDouble("ChristmasSanta.z");
        // Yaw and pitch are read as doubles and narrowed to float because Location takes float
        // angles.
        Float santaYaw = (float) santaConfig.getDouble("ChristmasSanta.yaw");
        Float santaPitch = (float) santaConfig.getDouble("ChristmasSanta.pitch");
        String santaWorld = santaConfig.getString("ChristmasSanta.world");
        // Bukkit.getWorld looks the world up by name, so the location points at a world only if
        // one with that name is loaded when runSanta runs.
        santaLoc = new Location(Bukkit.getWorld(santaWorld), santaX, santaY, santaZ, santaYaw, santaPitch);

        return this;
    }
}
