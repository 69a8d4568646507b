/*
 * Changes weather and biomes by season, using a Configuration instance shared by a static task and
 * a listener. run schedules a task that starts storms in every loaded world at season-dependent
 * times and chances. onChunkLoad, once registered as a listener, rewrites the biome of each newly
 * loaded chunk in a listed world, but only while the biomechanging setting is the string "true".
 * setBiome checks that setting again before changing anything.
 */
package cm.SeasonsLite.Weather;

import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.SeasonsLite;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.scheduler.BukkitScheduler;

public class WeatherSystem implements Listener {
    /**
     * Static so that the static run method and the listener instances read the same object. It is
     * created when the class loads, which needs the plugin instance to exist by then.
     */
    private static Configuration configuration = new Configuration(SeasonsLite.getInstance());

    public static void run()
    {
        BukkitScheduler taskweatherChanger = Bukkit.getServer().getScheduler();
        // Delay and period 0 make Bukkit run this every tick, which the exact time matches below
        // depend on.
        taskweatherChanger.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
            // Winter Time
            if (configuration.isWinter()) {
                for (World world : Bukkit.getWorlds()) {
                    if (!world.hasStorm()) {
                        final double snowChanceAtDawn = 0.8D;
                        final double snowChanceAtMidnight = 0.9D;
                        final double snowChanceAtDusk = 0.7D;
                        final double snowChanceAtNoon = 0.7D;

                        // Each roll happens only on the single tick where the world time equals
                        // the given value, e.g. at 18000 a storm starts with 90% chance.
                        if (world.getTime() == 23999 && Math.random() < snowChanceAtDawn) {

                            world.setStorm(true);
                        }
                        if (world.getTime() == 18000 && Math.random() < snowChanceAtMidnight) {

                            world.setStorm(true);
                        }
                        if (world.getTime() == 12000 && Math.random() < snowChanceAtDusk) {

                            world.setStorm(true);
                        }
                        if (world.getTime() == 6000 && Math.random() < snowChanceAtNoon) {

                            world.setStorm(true);
                        }
                    }
                }
            }

            if (configuration.isSummer()) {
                for (World world : Bukkit.getWorlds()) {
                    // During 12000 to 18000, the 30% chance is rolled on every tick without a
                    // storm, so a storm almost always starts within a few ticks.
                    if (world.getTime() > 12000 && world.getTime() < 18000 && !world.hasStorm()) {

                        final double chanceToRain = 0.3D;

                        if (Math.random() < chanceToRain) {

                            world.setStorm(true);
                        }
                    }
                    // Outside that window any storm is ended at once, so summer storms only last
                    // until time 18000.
                    if ((world.getTime() < 12000 || world.getTime() > 18000) && world.hasStorm()) {

                        world.setStorm(false);
                    }
                }
            }
            if (configuration.isAutumn()) {
                for (World world : Bukkit.getWorlds()) {
                        // In autumn the 80% roll is made on every tick without a storm, so a storm
                        // starts almost immediately and restarts whenever it ends.
                        if (!world.hasStorm()) {
                        final double chanceToRain = 0.8D;
                        if (Math.random() < chanceToRain) {
                            world.setStorm(true);

                        }
                        }

                }
            }
        }, 0,0);

    }
    @EventHandler
    public void onChunkLoad(ChunkLoadEvent e) {
        // Only the exact string "true" enables biome changes.
        if(SeasonsLite.getInstance().getConfig().getString("biomechanging").equals("true")) {
            if(ConfigManager.worldlist.contains(e.getWorld().getName())) {
                if (configuration.isWinter()) {
                    // On server versions whose name contains 1_13_, 1_14_ or 1_15_,
                    // SNOWY_MOUNTAINS is used. Otherwise ICE_MOUNTAINS is looked up by name
                    // through Biome.valueOf, which throws IllegalArgumentException if that
                    // constant is absent.
                    if (SeasonsLite.nmsVersion.contains("1_14_") || SeasonsLite.nmsVersion.contains("1_15_") || SeasonsLite.nmsVersion.contains("1_13_")) {
                        setBiome(e.getChunk(), Biome.SNOWY_MOUNTAINS);
                    } else {
                        setBiome(e.getChunk(), Biome.valueOf("ICE_MOUNTAINS"));
                    }
                }
                if (configuration.isSpring()) {
                    setBiome(e.getChunk(), Biome.TAIGA);
                }
                if (configuration.isSummer()) {
                    setBiome(e.getChunk(), Biome.PLAINS);
                }
                if (configuration.isAutumn()) {
                    setBiome(e.getChunk(), Biome.FOREST);
                }
            }
        }
    }

    /**
     * Sets the biome of all 256 columns in the chunk, using chunk-local x and z from 0 to 15 at y
     * 0. The setting is checked again so that direct callers also respect it.
     */
    public void setBiome(Chunk chunk, Biome biome) {
        if(SeasonsLite.getInstance().getConfig().getString("biomechanging").equals("true")) {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    Block block = chunk.getBlock(x, 0, z);
                    block.setBiome(biome);
                }
            }
        }
    }
}
