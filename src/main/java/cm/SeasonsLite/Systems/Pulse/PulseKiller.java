/*
 * Once a second, after a one-second delay, kills online players whose pulse is above 160 or below
 * 20, skipping anyone with the bypass permission, anyone AFK and anyone outside the configured
 * worlds. Before killing, it fires a cancellable HighPulseDeathEvent or LowPulseDeathEvent
 * carrying the pulse and a death message built from the configured template. If no listener
 * cancels it, the player's name goes into pluginDeath, lethal damage is dealt, temperature and
 * pulse are reset to 37.0 and 80.0, and the event's message is broadcast to all online players.
 */
package cm.SeasonsLite.Systems.Pulse;

import cm.SeasonsLite.API.Events.HighPulseDeathEvent;
import cm.SeasonsLite.API.Events.LowPulseDeathEvent;
import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.SeasonsLite;
import cm.SeasonsLite.Systems.AFKSystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class PulseKiller {
    // Values
    private PlayerDataManager playerDataManager = SeasonsLite.getPlayerDataManager();
    private Configuration configuration = new Configuration(SeasonsLite.getInstance());


    // Running Method
    public void run() {

        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        scheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), new Runnable() {

            public void run() {

                for (Player player : Bukkit.getOnlinePlayers()) {
                    final String playerName = player.getName();
                    if (player.hasPermission("seasonslite.bypass")) {
                        continue;
                    }
                    if(AFKSystem.afkList.contains(player))
                    {
                    	continue;
                    	
                    }
                    if(!ConfigManager.worldlist.contains(player.getWorld().getName()))
                    {
                    	continue;
                    }
                    
                   
                   
                    // High
                    if (playerDataManager.getPulse(playerName) > 160) {

                        // Every %player% in the configured message is replaced with the player's
                        // name before the event is built.
                        HighPulseDeathEvent event = new HighPulseDeathEvent(player, playerDataManager.getPulse(playerName), configuration.DIED_HIGH_PULSE.replaceAll("%player%", playerName));
                        Bukkit.getPluginManager().callEvent(event);
                        // A cancelled event leaves the pulse unchanged, so the same event fires
                        // again on the next one-second pass for as long as the pulse stays above
                        // 160.
                        if (event.isCancelled()) continue;
                        // The name is recorded before damage is dealt, so it is already in
                        // pluginDeath while the death from that damage is processed.
                        SeasonsLite.getInstance().pluginDeath.add(playerName);
                        player.damage(Integer.MAX_VALUE);
                        playerDataManager.setTemperature(playerName, 37.0);

                        // Resetting to 80.0 here also means the low check below reads 80 and
                        // cannot fire for the same player in this pass.
                        playerDataManager.setPulse(playerName, 80.0);

                        // Sends whatever message the event holds after listeners have run, not the
                        // raw configured text.
                        Bukkit.getOnlinePlayers().forEach(p -> p.sendMessage(event.getDeathMessage()));

                    }
                    // Low
                    if (playerDataManager.getPulse(playerName) < 20) {
                        LowPulseDeathEvent event = new LowPulseDeathEvent(player, playerDataManager.getPulse(playerName), configuration.DIED_LOW_PULSE.replaceAll("%player%", playerName));
                        Bukkit.getPluginManager().callEvent(event);
                        if (event.isCancelled()) continue;
                        SeasonsLite.getInstance().pluginDeath.add(playerName);
                        player.damage(Integer.MAX_VALUE);

                        playerDataManager.setTemperature(playerName, 37.0);

                        playerDataManager.setPulse(playerName, 80.0);

                        Bukkit.getOnlinePlayers().forEach(p -> p.sendMessage(event.getDeathMessage()));


                    }

                }

            }

        }, 20L, 20L);
    }

}
