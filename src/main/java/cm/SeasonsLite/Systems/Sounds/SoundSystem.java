/*
 * In winter, plays the elytra flying sound as wind at every player in a configured world, using
 * the volume and pitch under Sounds.Wind in the plugin config. run() makes the first pass after
 * 300 ticks, and each pass reschedules itself, so the sound repeats at random intervals for as
 * long as the server runs.
 */
package cm.SeasonsLite.Systems.Sounds;

import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.SeasonsLite;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class SoundSystem {
    /**
     * All values are in ticks.
     **/
    // Values
    static long random;
    /**
     * Used only as the delay before the first pass.
     */
    static final int low = 300;
    /**
     * Exclusive upper bound for the random gap, so each gap is between 0 and 1499 ticks.
     */
    static final int high = 1500;
    final static Random randomSource = new Random();
    // Values & Instances
    private static final Configuration configuration = new Configuration(SeasonsLite.getInstance());

    public static void run() {
        random = randomSource.nextInt(high);

        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();

        scheduler.runTaskLater(SeasonsLite.getInstance(), new Runnable() {
            public void run() {
                // Rescheduling happens first and on every pass, winter or not, and uses the gap
                // picked on the previous winter pass; the new value drawn below only affects the
                // pass after next.
                scheduler.runTaskLater(SeasonsLite.getInstance(), this, random); // again after the last random interval
                if (configuration.isWinter() && !Bukkit.getServer().getOnlinePlayers().isEmpty()) {
                    random = randomSource.nextInt(high);

                    for (final Player player : Bukkit.getOnlinePlayers()) {
                        if(!ConfigManager.worldlist.contains(player.getWorld().getName()))
                        {
                        	continue;
                        }
                        // Wind sound
                        // No support for version 1.9
                        String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];

                        if (version.equals("v1_9_R1")) {
                            // Ends this pass for all remaining players; the next pass is already
                            // scheduled above.
                            return;
                        }
                        // Servers whose version string contains 1_8_ get no wind sound, while the
                        // pass still runs.
                        if (!SeasonsLite.nmsVersion.contains("1_8_")) {
                            float volume = (float) SeasonsLite.getInstance().getConfig().getDouble("Sounds.Wind.volume");
                            // Our Config value
                            float pitch = (float) SeasonsLite.getInstance().getConfig().getDouble("Sounds.Wind.pitch");
                            // Our Config value
                            player.getWorld().playSound(player.getLocation(), Sound.ITEM_ELYTRA_FLYING, volume, pitch);
                        }
                    }
                }
            }
        }, low);
    }
}
