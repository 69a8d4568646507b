/*
 * Once a second, schedules a delayed breath particle for each online player without the bypass
 * permission who is in a configured world. In winter every such player gets one, after 15 ticks
 * when the pulse is above 120 and after 25 ticks otherwise. Outside winter, only players with a
 * pulse above 120 get one, after 20 ticks. Whenever BathingSystem.materialWater equals
 * Material.WATER, the pass ends at that point.
 */
package cm.SeasonsLite.Systems.Pulse;

import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.SeasonsLite;
import cm.SeasonsLite.Systems.Bathing.BathingSystem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitScheduler;

public class PulseSystem {
    // Values & Instances
    private static Configuration configuration = new Configuration(SeasonsLite.getInstance());

    private static PlayerDataManager playerDataManager = SeasonsLite.getPlayerDataManager();

    public static void run() {
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        scheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), new Runnable() {

            public void run() {

                // Skips the pass when no one is online.
                if(Bukkit.getServer().getOnlinePlayers().isEmpty())
            	{
            		return;
            	}
                for (Player player : Bukkit.getOnlinePlayers()) {
                    String playerName = player.getName();

                    if (player.hasPermission("seasonslite.bypass")) {
                        continue;
                    } else {
                        if(!ConfigManager.worldlist.contains(player.getWorld().getName()))
                        {
                        	continue;
                        }
                    	// Effects
                        if (configuration.isWinter()) {
                            // A pulse above 120 gives a 15-tick delay, and 120 or below gives 25,
                            // so a player with pulse 130 sees the particle 10 ticks sooner than
                            // one with pulse 100.
                            if (playerDataManager.getPulse(player.getName()) > 120) {
                                // Cold Air Particle Effect 15

                                if (BathingSystem.materialWater == Material.WATER) {
                                    // This is a return, not a continue, so it ends the whole pass
                                    // and players later in the loop get no particle this second
                                    // either.
                                    return;
                                }
                                // The particle is scheduled once per player per pass and sent
                                // after the delay to the player captured here.
                                new BukkitRunnable() {
                                    public void run() {
                                        SeasonsLite.getBreathParticle().sendParticle(player);

                                    }
                                }.runTaskLater(SeasonsLite.getInstance(), 15L);

                            } else {
                                // Cold Air Particle Effect 25

                                if (BathingSystem.materialWater == Material.WATER) {
                                    return;
                                }
                                new BukkitRunnable() {
                                    public void run() {
                                        SeasonsLite.getBreathParticle().sendParticle(player);

                                    }
                                }.runTaskLater(SeasonsLite.getInstance(), 25L);

                            }

                        } else {
                            // Outside winter the water check comes before the pulse check, so it
                            // ends the pass even for a player whose pulse would not have earned a
                            // particle.
                            if (BathingSystem.materialWater == Material.WATER) {
                                return;
                            }
                            // Cold Air Particle Effect

                            if (playerDataManager.getPulse(playerName) > 120) {
                                new BukkitRunnable() {
                                    public void run() {
                                        SeasonsLite.getBreathParticle().sendParticle(player);

                                    }
                                }.runTaskLater(SeasonsLite.getInstance(), 20L);
                            }
                        }
                    }
                }
            }
        }, 0L, 20L);
    }
}
