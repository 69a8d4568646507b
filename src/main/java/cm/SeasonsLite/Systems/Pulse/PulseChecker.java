/*
 * Once a second, checks every online player who lacks the bypass permission, is in a world listed
 * in ConfigManager.worldlist and is not AFK, and sorts the stored pulse into four bands with
 * exclusive bounds: too high (140–160), high (130–140), low (30–40) and too low (20–30). Entering
 * a band sets that band's running flag in PlayerDataManager and starts a repeating warning task
 * for the player that sends a title. The flag stops the once-a-second scan from starting a second
 * task while one runs. The task clears the flag and cancels itself once the pulse leaves its own
 * exit range.
 */
package cm.SeasonsLite.Systems.Pulse;

import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.SeasonsLite;
import cm.SeasonsLite.Systems.AFKSystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

public class PulseChecker {
    // Values & Instances
    private static PlayerDataManager playerDataManager = SeasonsLite.getPlayerDataManager();

    private static Configuration configuration = new Configuration(SeasonsLite.getInstance());
   
    private static PotionEffect slowEffect = new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 1);

    public static void run() {
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        // Starts with no delay and repeats every 20 ticks, one second at the normal server rate.
        scheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), new Runnable() {

        	
            public void run() {

            	if(Bukkit.getServer().getOnlinePlayers().isEmpty())
            	{
            		return;
            	}
                for (final Player player : Bukkit.getOnlinePlayers()) {
                    // Too High
                	
                    if (player.hasPermission("seasonslite.bypass")) {
                        continue;
                    }
                    // AFK players are only checked inside configured worlds; players in other
                    // worlds are skipped either way.
                    if(ConfigManager.worldlist.contains(player.getWorld().getName()))
                    {
                    	if(AFKSystem.afkList.contains(player))
                    	{
                    		continue;
                    		
                    	}
                    }
                    else
                    {
                    	continue;
                    }
                    
                    
                    // Bounds are strict, so a pulse of exactly 140, 130, 40, 30 or 20 falls into
                    // no band and starts no task, e.g. 140 fails both 140 < p and p < 140.
                    if (playerDataManager.getPulse(player.getName()) > 140 && playerDataManager.getPulse(player.getName()) < 160) {
                        // Too-High Pulse Effect
                        if (playerDataManager.isRunningTooHighPulse(player.getName())) {
                            // A task for this band already runs for the player, so nothing more is
                            // scheduled; since the bands do not overlap, skipping the later checks
                            // changes nothing.
                            continue;
                        }
                        playerDataManager.setRunningTooHighPulse(player.getName(), true);
                        final BukkitScheduler tooHighScheduler = Bukkit.getScheduler();
                        // Holds the task id so the task can cancel itself
                        final int[] tooHighTaskId = new int[1];
                        tooHighTaskId[0] = tooHighScheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), new Runnable() {

                            public void run() {
                                // The only exit is a pulse below 140, so a rise from 150 to 165
                                // keeps this task sending the too-high title; a pulse of exactly
                                // 140 also keeps it running.
                                if (playerDataManager.getPulse(player.getName()) < 140) {
                                	
                                    playerDataManager.setRunningTooHighPulse(player.getName(), false);

                                    tooHighScheduler.cancelTask(tooHighTaskId[0]);

                                } 
                                else
                                {
                                	
                                	// An AFK player gets no title this run, but the task and flag
                                	// stay in place and resume warning once the player is no
                                	// longer AFK.
                                	if(AFKSystem.afkList.contains(player))
                                	{
                                		return;
                                		
                                	}

                               	 SeasonsLite.getTitle().sendTitle(player, configuration.TITLE_PULSE_HIGH2, configuration.SUBTITLE_PULSE_HIGH2, 10,70, 10);
                               	
                               	
                                }

                            }
                        }, 100L, 100L);
                    }
                  // High
                    if (playerDataManager.getPulse(player.getName()) > 130 && playerDataManager.getPulse(player.getName()) < 140) {
                        // High Pulse Effect
                        if (playerDataManager.isRunningHighPulse(player.getName())) {
                            continue;
                        }
                        playerDataManager.setRunningHighPulse(player.getName(), true);

                        final BukkitScheduler highScheduler = Bukkit.getScheduler();
                        final int[] highTaskId = new int[1];
                        // Runs every 500 ticks, five times slower than the too-high and too-low
                        // warnings, which repeat every 100.
                        highTaskId[0] = highScheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), new Runnable() {

                            public void run() {
                                // Exits when the pulse leaves 130–140 on either side; exactly 130
                                // or 140 counts as inside, so the task keeps going even though the
                                // scan would not have started it at those values.
                                if (playerDataManager.getPulse(player.getName()) < 130 || playerDataManager.getPulse(player.getName()) > 140) {
                                    playerDataManager.setRunningHighPulse(player.getName(), false);
                                    highScheduler.cancelTask(highTaskId[0]);


                                } else {

                                	if(AFKSystem.afkList.contains(player))
                                	{
                                		return;
                                		
                                	}
                                	
                           		 SeasonsLite.getTitle().sendTitle(player, configuration.TITLE_PULSE_HIGH, configuration.SUBTITLE_PULSE_HIGH, 10,70, 10);
                           		
                                }

                            }
                        }, 500L, 500L);
                    }
                	
                	
                   // Low
                    if (playerDataManager.getPulse(player.getName()) < 40 && playerDataManager.getPulse(player.getName()) > 30) {
                        // Low Pulse Effect
                        if (playerDataManager.isRunningLowPulse(player.getName())) {
                            continue;
                        }
                        playerDataManager.setRunningLowPulse(player.getName(), true);
                        final BukkitScheduler lowScheduler = Bukkit.getScheduler();
                        final int[] lowTaskId = new int[1];
                        // Same self-cancelling pattern as the high band, also on a 500-tick
                        // period.
                        lowTaskId[0] = lowScheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), new Runnable() {

                            public void run() {
                                // A pulse of exactly 30 or 40 keeps the task running; 29 or 41
                                // stops it and clears the flag.
                                if (playerDataManager.getPulse(player.getName()) > 40 || playerDataManager.getPulse(player.getName()) < 30) {
                                    playerDataManager.setRunningLowPulse(player.getName(), false);

                                    lowScheduler.cancelTask(lowTaskId[0]);


                                } else {
                                	if(AFKSystem.afkList.contains(player))
                                	{
                                		return;
                                		
                                	}
                           		 SeasonsLite.getTitle().sendTitle(player, configuration.TITLE_PULSE_LOW, configuration.SUBTITLE_PULSE_LOW, 10,70, 10);

                                }

                            }
                        }, 500L, 500L);

                    }
                    // Too Low
                    if (playerDataManager.getPulse(player.getName()) < 30 && playerDataManager.getPulse(player.getName()) > 20) {
                        // Too-Low Pulse Effect
                        if (playerDataManager.isRunningTooLowPulse(player.getName())) {
                            continue;
                        }
                        playerDataManager.setRunningTooLowPulse(player.getName(), true);

                        final BukkitScheduler tooLowScheduler = Bukkit.getServer().getScheduler();
                        final int[] tooLowTaskId = new int[1];
                        tooLowTaskId[0] = tooLowScheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), new Runnable() {

                            public void run() {
                                // The only exit is a pulse above 30, so a drop from 25 to 18 keeps
                                // this task sending the too-low title while PulseKiller handles
                                // the kill below 20.
                                if (playerDataManager.getPulse(player.getName()) > 30) {
                                    playerDataManager.setRunningTooLowPulse(player.getName(), false);

                                    tooLowScheduler.cancelTask(tooLowTaskId[0]);


                                } else {
                                	
                                	if(AFKSystem.afkList.contains(player))
                                	{
                                		return;
                                		
                                	}
                           		 SeasonsLite.getTitle().sendTitle(player, configuration.TITLE_PULSE_LOW2, configuration.SUBTITLE_PULSE_LOW2, 10,70, 10);

                                }

                            }
                        }, 100L, 100L);

                    }

                }
            }
        }, 0L, 20L);
    }

}
