/*
 * Every second, checks each online player who lacks the bypass permission, is not in the AFK list
 * and is in a listed world, and reacts to their temperature by band. Within (34, 38) it removes
 * slowness and blindness. Each of the four warning bands starts a per-player repeating task that
 * resends a title until the temperature leaves that band. A per-band running flag in the player
 * data manager is set before scheduling and cleared by the task when it cancels, so an already
 * flagged band is not scheduled again. Each call to run adds another outer task.
 */
package cm.SeasonsLite.Systems.Temperature;

import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.SeasonsLite;
import cm.SeasonsLite.Systems.AFKSystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

public class TemperatureChecker {

    private PlayerDataManager playerDataManager;
    /**
     * Source of the title and subtitle texts sent by the warning tasks.
     */
    private Configuration configuration;

    /**
     * Both fields come from the plugin singleton, so this must be constructed after the plugin has
     * its instance and player data manager.
     */
    public TemperatureChecker()
    {
        playerDataManager = SeasonsLite.getPlayerDataManager();
        configuration = new Configuration(SeasonsLite.getInstance());
    }

    public void run()
    {
        BukkitScheduler tasktemperaturechecker = Bukkit.getServer().getScheduler();
        // Initial delay and period are 20 ticks, about once per second at the normal 20 ticks per
        // second.
        tasktemperaturechecker.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                // The name is the key for every temperature and flag lookup, and the warning tasks
                // capture it.
                String playerName = player.getName();
                if (!player.hasPermission("seasonslite.bypass")) {
                    if (!AFKSystem.afkList.contains(player)) {
                        if(ConfigManager.worldlist.contains(player.getWorld().getName())) {
                            // Bounds are strict here and in every band, so values such as exactly
                            // 34, 38, 39 or 41 match no band.
                            if (playerDataManager.getTemperature(playerName) > 34 && playerDataManager.getTemperature(playerName) < 38) {
                                if (player.hasPotionEffect(PotionEffectType.SLOW)) {
                                    player.removePotionEffect(PotionEffectType.SLOW);
                                }
                                if (player.hasPotionEffect(PotionEffectType.BLINDNESS)) {
                                    player.removePotionEffect(PotionEffectType.BLINDNESS);
                                }
                            }
                            // Critical high band (41, 41.9); anything above 41.9 is handled by
                            // TemperatureKiller.
                            if (playerDataManager.getTemperature(playerName) > 41 && playerDataManager.getTemperature(playerName) < 41.9) {
                                // The continue skips the remaining checks for this player, which
                                // loses nothing because the band ranges do not overlap.
                                if (playerDataManager.isRunningTooHighTemp(playerName)) {
                                    continue;
                                }

                                // Set before scheduling so the next pass one second later sees the
                                // flag and does not start a second task.
                                playerDataManager.setRunningTooHighTemp(playerName, true);
                                BukkitScheduler scheduler = Bukkit.getScheduler();
                                // holder so the repeating task can cancel itself
                                int[] taskId = new int[1];
                                // Repeats every 100 ticks and only stops once the temperature
                                // drops below 41. Example: at 41.5 a title goes out every 5
                                // seconds; at 40.8 the flag is cleared and the task cancelled, and
                                // the next outer pass starts the (39, 41) task.
                                taskId[0] = scheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
                                    if (playerDataManager.getTemperature(playerName) < 41) {
                                        playerDataManager.setRunningTooHighTemp(playerName, false);
                                        scheduler.cancelTask(taskId[0]);
                                    } else {
                                        // AFK status is checked again on every run because it can
                                        // change after scheduling; while AFK the task keeps
                                        // running but sends nothing.
                                        if (!AFKSystem.afkList.contains(player)) {
                                            SeasonsLite.getTitle().sendTitle(player, configuration.TITLE_TEMP_HIGH2, configuration.SUBTITLE_TEMP_HIGH2, 10, 70, 20);
                                        }
                                    }
                                }, 100, 100);
                            }

                            // High band (39, 41); its task repeats every 500 ticks, about every 25
                            // seconds.
                            if (playerDataManager.getTemperature(playerName) > 39 && playerDataManager.getTemperature(playerName) < 41) {
                                if (playerDataManager.isRunningHighTemp(playerName)) {
                                    continue;
                                }
                                playerDataManager.setRunningHighTemp(playerName, true);
                                BukkitScheduler scheduler = Bukkit.getScheduler();
                                int[] taskId = new int[1];
                                taskId[0] = scheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
                                    // Unlike the critical task, this one also stops when the
                                    // temperature leaves the band upward. At 41.2 it clears its
                                    // flag, so the next outer pass can start the critical task.
                                    if (playerDataManager.getTemperature(playerName) < 39 || playerDataManager.getTemperature(playerName) > 41) {
                                        playerDataManager.setRunningHighTemp(playerName, false);
                                        scheduler.cancelTask(taskId[0]);
                                    } else {
                                        if (!AFKSystem.afkList.contains(player)) {
                                            SeasonsLite.getTitle().sendTitle(player, configuration.TITLE_TEMP_HIGH, configuration.SUBTITLE_TEMP_HIGH, 10, 70, 20);
                                        }
                                    }
                                }, 500, 500);
                            }


                            // Low band (32, 34), mirroring the high band with a 500-tick period.
                            if (playerDataManager.getTemperature(playerName) < 34 && playerDataManager.getTemperature(playerName) > 32) {
                                if (playerDataManager.isRunningLowTemp(playerName)) {
                                    continue;
                                }
                                playerDataManager.setRunningLowTemp(playerName, true);
                                BukkitScheduler scheduler = Bukkit.getScheduler();
                                int[] taskId = new int[1];
                                taskId[0] = scheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
                                    // Stops when the temperature leaves the band on either side,
                                    // e.g. dropping to 31 hands the player over to the (25, 32)
                                    // band.
                                    if (playerDataManager.getTemperature(playerName) > 34 || playerDataManager.getTemperature(playerName) < 32) {
                                        playerDataManager.setRunningLowTemp(playerName, false);
                                        scheduler.cancelTask(taskId[0]);
                                    } else {
                                        if (!AFKSystem.afkList.contains(player)) {
                                            SeasonsLite.getTitle().sendTitle(player, configuration.TITLE_TEMP_LOW, configuration.SUBTITLE_TEMP_LOW, 10, 70, 20);
                                        }
                                    }

                                }, 500, 500);
                            }

                            // Severe low band (25, 32), repeating every 100 ticks; below 25
                            // TemperatureKiller takes over.
                            if (playerDataManager.getTemperature(playerName) < 32 && playerDataManager.getTemperature(playerName) > 25) {
                                if (playerDataManager.isRunningTooLowTemp(playerName)) {
                                    continue;
                                }
                                playerDataManager.setRunningTooLowTemp(playerName, true);
                                BukkitScheduler scheduler = Bukkit.getScheduler();
                                int[] taskId = new int[1];
                                taskId[0] = scheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
                                    // Only a rise above 32 stops this task, so it keeps sending
                                    // titles at exactly 32 and below 25.
                                    if (playerDataManager.getTemperature(playerName) > 32) {
                                        playerDataManager.setRunningTooLowTemp(playerName, false);
                                        scheduler.cancelTask(taskId[0]);
                                    } else {
                                        if (!AFKSystem.afkList.contains(player)) {
                                            SeasonsLite.getTitle().sendTitle(player, configuration.TITLE_TEMP_LOW2, configuration.SUBTITLE_TEMP_LOW2, 10, 70, 20);
                                        }
                                    }
                                }, 100, 100);
                            }
                        }
                    }
                }
            }
        }, 20,20);
    }
}
