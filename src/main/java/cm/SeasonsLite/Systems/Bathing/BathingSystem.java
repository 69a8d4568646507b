/*
 * Tracks each player's minutes of active play since their last bath and sends on-screen titles
 * that grow more urgent as that count rises. A one-minute repeating task adds one to the stored
 * play time of each eligible player. When the count passes 60, 120 or 180, it starts a reminder
 * task for that range, and the reminder cancels itself once the time leaves its range. The move
 * listener sets play time back to zero when the player stands in water, so the next run of every
 * running reminder finds the time out of range and stops.
 */
package cm.SeasonsLite.Systems.Bathing;

import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.SeasonsLite;
import cm.SeasonsLite.Systems.AFKSystem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitScheduler;

public class BathingSystem implements Listener {

    //variables
    private static PlayerDataManager playerDataManager = SeasonsLite.getPlayerDataManager();
    /**
     * These statics are overwritten on each qualifying move event and read only within that same
     * call, so they hold only the most recent mover's position, block and block type.
     */
    public static Location waterLocation;
    public static Block waterBlock;
    public static Material materialWater;
    /**
     * Each entry is the player name, a colon and the lower bound of the range (60, 120 or 180). An
     * entry exists while its reminder task runs, and it blocks a second task for the same range
     * from being scheduled.
     */
    public static List<String> reminders = new ArrayList<>(); //a player's name and the range of his running reminder



    //counts each player's play time every minute and reminds them to have a bath, more often the longer they go without one.
    public static void run(){
        // The first run is after 20 ticks, then it repeats every 1200 ticks, which is one minute
        // at 20 ticks per second, so the stored play time counts minutes.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(SeasonsLite.getInstance(),() -> {
            if(!Bukkit.getOnlinePlayers().isEmpty()){  //anyone online?
                Bukkit.getOnlinePlayers().forEach(player -> {
                    if(!player.hasPermission("seasonslite.bypass")){ //is the player allowed to be managed?
                        if(ConfigManager.worldlist.contains(player.getWorld().getName())) { //are we on the right world for this system?
                            if (!AFKSystem.afkList.contains(player)) { //is the player is afk? we don't add the time then
                                // The thresholds below test the value read before the increment. A
                                // stored 61 is saved as 62 and starts the 60 reminder, while a
                                // stored 60 becomes 61 and starts nothing until the next minute.
                                Integer playTime = playerDataManager.getPlayTime(player.getName());
                                playerDataManager.setPlayTime(player.getName(), playTime + 1);

                                // The bounds are strict, so a read of exactly 120 or 180 starts no
                                // new reminder that minute. The task itself checks the inclusive
                                // range 60 to 120 against a freshly read time.
                                if (playTime > 60 && playTime < 120 && !reminders.contains(player.getName() + ":60")) {
                                    reminders.add(player.getName() + ":60");
                                    BukkitScheduler scheduler = Bukkit.getScheduler();
                                    // The task must cancel itself, but its id exists only after
                                    // scheduling returns. The lambda therefore captures this
                                    // one-element array and reads the id from it when it runs.
                                    int[] taskId = new int[1];
                                    taskId[0] = scheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> { //send a message to the player every 7.5 mins if playtime of a certain amount of time
                                        Integer time = playerDataManager.getPlayTime(player.getName());
                                        // This check also runs on the first call at delay 0.
                                        // Logging out or a bath reset to 0 makes the next run
                                        // remove the key and cancel, so a later crossing of 60 can
                                        // schedule a fresh task.
                                        if(Bukkit.getOnlinePlayers().contains(player) && time >= 60 && time <= 120){
                                            SeasonsLite.getTitle().sendTitle(player, "§2Don't forget to have", "§2a bath", 10, 70, 20);
                                        }else{
                                            reminders.remove(player.getName() + ":60");
                                            scheduler.cancelTask(taskId[0]);
                                        }

                                    }, 0L, 9000L);
                                }
                                // This starts only once the read value exceeds 120, by which time
                                // the 60 task sees a time above 120 on its next run and stops.
                                if (playTime > 120 && playTime < 180 && !reminders.contains(player.getName() + ":120")) {
                                    reminders.add(player.getName() + ":120");
                                    BukkitScheduler scheduler = Bukkit.getScheduler();
                                    int[] taskId = new int[1];
                                    taskId[0] = scheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> { //send a message to the player every 5 mins if playtime between a range of time.
                                        Integer time = playerDataManager.getPlayTime(player.getName());
                                        if(Bukkit.getOnlinePlayers().contains(player) && time >= 120 && time <= 180){
                                            SeasonsLite.getTitle().sendTitle(player, "§6You should consider having", "§6a bath", 10, 70, 20);
                                        }else{
                                            //kill the scheduler
                                            reminders.remove(player.getName() + ":120");
                                            scheduler.cancelTask(taskId[0]);
                                        }
                                    }, 0L, 6000L);
                                }
                                // There is no upper bound here: the reminder repeats every 4500
                                // ticks until the player leaves or bathes and the time drops below
                                // 180.
                                if (playTime > 180 && !reminders.contains(player.getName() + ":180")) {
                                    reminders.add(player.getName() + ":180");
                                    BukkitScheduler scheduler = Bukkit.getScheduler();
                                    int[] taskId = new int[1];
                                    taskId[0] = scheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> { //send a message to the player every 3.75 mins.
                                        if(!Bukkit.getOnlinePlayers().contains(player) || playerDataManager.getPlayTime(player.getName()) < 180){
                                            //kill the scheduler
                                            reminders.remove(player.getName() + ":180");
                                            scheduler.cancelTask(taskId[0]);
                                        }else{
                                            SeasonsLite.getTitle().sendTitle(player, "§4You should really have", "§4a bath", 10, 70, 20);
                                        }
                                    }, 0L, 4500L);
                                }
                            }
                        }
                    }
                });
            }
        },20L,1200L);
    }


    /**
     * Play time is reset to zero when the block at the player's location is WATER; no other block
     * type is compared here.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        String name = p.getName();
        if(!p.hasPermission("seasonslite.bypass")){
            if(p.getWorld().getName().equalsIgnoreCase("world")) { //hard coded world right now
                // AFK is read here from the player data store, not from the AFKSystem list that
                // run() uses.
                if(!playerDataManager.isAfk(name)){
                    waterLocation = p.getLocation();
                    waterBlock = waterLocation.getBlock();
                    materialWater = waterBlock.getType();
                    if (materialWater == Material.WATER) {
                        // Skipping the write when the value is already 0 avoids a store update on
                        // every move while the player keeps swimming.
                        if (playerDataManager.getPlayTime(name) != 0) {
                            playerDataManager.setPlayTime(e.getPlayer().getName(), 0);
                        }
                    }
                }
            }
        }
    }
}
