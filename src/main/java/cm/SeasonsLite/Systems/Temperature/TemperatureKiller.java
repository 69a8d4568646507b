/*
 * Every second, checks each online player who lacks the bypass permission, is not AFK and is in a
 * listed world, and handles temperatures below 25 or above 41.9. For either case it fires a
 * cancellable low- or high-temperature death event. If no listener cancels it, the player's name
 * is recorded in the plugin's pluginDeath collection and the player is damaged by the maximum int.
 * Temperature is then reset to 37, pulse to 80, and the event's death message is broadcast. These
 * thresholds sit just outside TemperatureChecker's outermost warning bands.
 */
package cm.SeasonsLite.Systems.Temperature;

import cm.SeasonsLite.API.Events.HighTemperatureDeathEvent;
import cm.SeasonsLite.API.Events.LowTemperatureDeathEvent;
import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.SeasonsLite;
import cm.SeasonsLite.Systems.AFKSystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class TemperatureKiller {

    private PlayerDataManager playerDataManager;
    private Configuration configuration;

    public TemperatureKiller()
    {
        playerDataManager = SeasonsLite.getPlayerDataManager();
        configuration = new Configuration(SeasonsLite.getInstance());
    }

    public void run()
    {
        BukkitScheduler taskTemperatureKiller = Bukkit.getServer().getScheduler();
        taskTemperatureKiller.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                String playerName = player.getName();
                if (!player.hasPermission("seasonslite.bypass")) {
                    if (!AFKSystem.afkList.contains(player)) {
                        if(ConfigManager.worldlist.contains(player.getWorld().getName())) {
                            if (playerDataManager.getTemperature(playerName) < 25) {
                                // The message is the player name followed directly by the
                                // configured text, with no separator added here.
                                LowTemperatureDeathEvent event = new LowTemperatureDeathEvent(player, playerDataManager.getTemperature(playerName), player.getName() + configuration.DIED_LOW_TEMP);
                                Bukkit.getPluginManager().callEvent(event);
                                // A cancelled event leaves the player and their temperature
                                // untouched, so the same event fires again one second later.
                                if (event.isCancelled()) continue;
                                // The name is recorded before the damage call, so it is already
                                // present when that damage causes the death.
                                SeasonsLite.getInstance().pluginDeath.add(playerName);
                                player.damage(Integer.MAX_VALUE);
                                // Resetting to 37 keeps the next pass from finding the same lethal
                                // value and killing again.
                                playerDataManager.setTemperature(player.getName(), 37D);
                                playerDataManager.setPulse(player.getName(), 80D);
                                Bukkit.broadcastMessage(event.getDeathMessage());
                            }
                            // After the low branch has reset the temperature to 37, this check
                            // reads 37 and cannot fire on the same pass.
                            if (playerDataManager.getTemperature(playerName) > 41.9) {
                                HighTemperatureDeathEvent event = new HighTemperatureDeathEvent(player, playerDataManager.getTemperature(playerName), player.getName() + configuration.DIED_HIGH_TEMP);
                                Bukkit.getPluginManager().callEvent(event);
                                if (event.isCancelled()) continue;
                                SeasonsLite.getInstance().pluginDeath.add(playerName);
                                player.damage(Integer.MAX_VALUE);
                                playerDataManager.setTemperature(player.getName(), 37D);
                                playerDataManager.setPulse(player.getName(), 80D);
                                Bukkit.broadcastMessage(event.getDeathMessage());
                            }
                        }
                    }
                }
            }
        }, 20,20);
    }
}
