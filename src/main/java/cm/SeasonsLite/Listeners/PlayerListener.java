/*
 * Keeps per-player plugin state in step with death, join and quit events. A death resets
 * temperature and pulse for players without the bypass permission, and hides the death message for
 * names listed in the plugin's pluginDeath collection. A join seeds the AFK and no-move tracking,
 * calls the data manager's run, warns players with the update permission about an outdated
 * version, and, in configured worlds, shows a date title and starts a repeating action-bar task. A
 * quit drops the AFK entries and clears every running temperature and pulse flag.
 */
package cm.SeasonsLite.Listeners;

import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.SeasonsLite;
import cm.SeasonsLite.Systems.AFKSystem;
import cm.SeasonsLite.Systems.Movement.NoMoveSystem;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

public class PlayerListener
implements Listener{
    /**
     * Read once when the listener is built, so the plugin's data manager must already exist at
     * that point.
     */
    private final PlayerDataManager playerDataManager = SeasonsLite.getPlayerDataManager();
    private final Configuration configuration = new Configuration(SeasonsLite.getInstance());
    
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
    	if(!event.getEntity().hasPermission("seasonslite.bypass")) {
	    	// The player's name is the key, and 37 and 80 are fixed reset values.
	    	playerDataManager.setTemperature(event.getEntity().getName(), 37D);
	    	playerDataManager.setPulse(event.getEntity().getName(), 80D);
    	}
    	// The entry is removed after use, so only this one death message is hidden for that name.
    	if(SeasonsLite.getInstance().pluginDeath.contains(event.getEntity().getName())) {
    		event.setDeathMessage(null);
    		SeasonsLite.getInstance().pluginDeath.remove(event.getEntity().getName());
    	}	    
	}
	
	@EventHandler
	public void join(PlayerJoinEvent e) {
		// The AFK counter starts at 0, and the join location becomes the no-move system's first
		// reference point.
		AFKSystem.playerAFK.put(e.getPlayer(), 0);
		NoMoveSystem.playerStoreLocations.put(e.getPlayer(), e.getPlayer().getLocation());
		playerDataManager.run(e.getPlayer());
		if(!SeasonsLite.getInstance().isLatest && e.getPlayer().hasPermission("seasonslite.update")) {
			e.getPlayer().sendMessage("§aSeasons Lite §7| §cYou're using a outdated version of §eSeasonsLite!");
			e.getPlayer().sendMessage("§aSeasons lite §7| §fCurrent version: §c"+SeasonsLite.getInstance().getDescription().getVersion()+"§7, §fLatest version: §a" + SeasonsLite.getInstance().latestVersion);
			e.getPlayer().sendMessage("§aSeasons Lite §7| §fPlease, update at §e" + SeasonsLite.getInstance().spigotLink);
		}
		if(ConfigManager.worldlist.contains(e.getPlayer().getWorld().getName())) {
			Configuration c = SeasonsLite.getInstance().configuration;
			// Placeholders are replaced one after another from the Date config section; with days
			// 5, "%days%" becomes "5".
			String subTitle = c.SUBTITLE_JOIN.replace("%days%", String.valueOf(SeasonsLite.getInstance().getConfig().getInt("Date.days")));
			String subTitleFinal = subTitle.replace("%months%", String.valueOf(SeasonsLite.getInstance().getConfig().getInt("Date.months")));
			String subTitleF = subTitleFinal.replace("%years%", String.valueOf(SeasonsLite.getInstance().getConfig().getInt("Date.years")));
			// Replacing & with § turns config colour codes into Minecraft formatting codes.
			SeasonsLite.getTitle().sendTitle(e.getPlayer(), c.TITLE_JOIN.replaceAll("&", "§"), subTitleF.replaceAll("&", "§"), 10, 70, 20);
			if(!e.getPlayer().hasPermission("seasonslite.bypass")) {
				if(playerDataManager.isFreezing(e.getPlayer().getName()) && e.getPlayer().hasPotionEffect(PotionEffectType.SLOW)) e.getPlayer().removePotionEffect(PotionEffectType.SLOW);
				BukkitScheduler scheduler = Bukkit.getScheduler();
				// A one-element array lets the lambda read the task id, which is only assigned
				// after scheduling returns.
				int[] taskId = new int[1];
				// Runs at once and then every 20 ticks. It cancels itself once the player is no
				// longer online, and each join starts a new task.
				taskId[0] = scheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
				  // The bypass permission is checked on every tick, so a change to it takes effect
				  // while the task runs.
				  if(!Bukkit.getOnlinePlayers().contains(e.getPlayer())) scheduler.cancelTask(taskId[0]); // he has quit
				  else if(!e.getPlayer().hasPermission("seasonslite.bypass")) {
					  String message = c.getActionBarMessage(e.getPlayer());
	                  SeasonsLite.getActionBar().sendActionBar(e.getPlayer(), message);
				  }
				}, 0L, 20L);
			}
		}
	}
	
	@EventHandler
	public void quit(PlayerQuitEvent e) {
		  Player p = e.getPlayer();
		// The AFK collections are keyed by the Player object, so the same object is removed here.
		if(AFKSystem.afkList.contains(p)) AFKSystem.afkList.remove(p);
		if(AFKSystem.playerAFK.containsKey(p)) 	AFKSystem.playerAFK.remove(p);
		if(ConfigManager.worldlist.contains(e.getPlayer().getWorld().getName())) {
			if(!e.getPlayer().hasPermission("seasonslite.bypass")) {
				// All eight running flags are cleared so that none stays set while the player is
				// offline.
				playerDataManager.setRunningTooHighTemp(e.getPlayer().getName(), false);
				playerDataManager.setRunningHighTemp(e.getPlayer().getName(), false);
		
				playerDataManager.setRunningLowTemp(e.getPlayer().getName(), false);
				playerDataManager.setRunningTooLowTemp(e.getPlayer().getName(), false);
				playerDataManager.setRunningTooHighPulse(e.getPlayer().getName(), false);
				playerDataManager.setRunningHighPulse(e.getPlayer().getName(), false);
				playerDataManager.setRunningLowPulse(e.getPlayer().getName(), false);
				playerDataManager.setRunningTooLowPulse(e.getPlayer().getName(), false);
			}
		}
	}
	
	/**
	 * BigDecimal.valueOf uses the double's decimal string, so round(2.345, 2) gives 2.35 with
	 * HALF_UP. A negative places value throws an exception.
	 */
	public double round(double value, int places) {
	    if (places < 0) throw new IllegalArgumentException();
	    BigDecimal bd = BigDecimal.valueOf(value);
	    bd = bd.setScale(places, RoundingMode.HALF_UP);
	    return bd.doubleValue();
	}
}
