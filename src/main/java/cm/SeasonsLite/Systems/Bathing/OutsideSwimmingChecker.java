package cm.SeasonsLite.Systems.Bathing;

import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.SeasonsLite;
import cm.SeasonsLite.Systems.AFKSystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Cools players listed in SeasonsLite.winterSwimmers. The list changes only on move events in
 * SeasonsSwimmingSystem, so a listed player keeps cooling until a later winter move takes them
 * off.
 */
public class OutsideSwimmingChecker {

   //variables
    private static PlayerDataManager pdm = SeasonsLite.getPlayerDataManager();
    private static Configuration configuration = new Configuration(SeasonsLite.getInstance());

    public static void run(){
        // 200 ticks is 10 seconds, so a listed player loses 0.5 per run, which is 3 per minute.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {

            if(!Bukkit.getOnlinePlayers().isEmpty()) {
                Bukkit.getOnlinePlayers().forEach(p -> {
                    String pname = p.getName();
                    if (!p.hasPermission("seasonslite.bypass")) { //hasPermission
                        if (ConfigManager.worldlist.contains(p.getWorld().getName())) { //world
                            if (!AFKSystem.afkList.contains(p)) { //afk
                                if (SeasonsLite.winterSwimmers.contains(pname)) { //winter swimmers stored - filled in SeasonsSwimmingSystem.
                                    pdm.setTemperature(pname, pdm.getTemperature(pname) - 0.5); //cools the player on each iteration
                                    //send title: this check runs every 10 seconds, so the message comes every 10 seconds while they are still swimming outside.
                                    SeasonsLite.getTitle().sendTitle(p, configuration.TITLE_WINTER_SWIM, configuration.SUBTITLE_WINTER_SWIM, 10, 70, 20);
                                }
                            }
                        }
                    }
                });
            }
        }, 0L, 200L);
    }
}
