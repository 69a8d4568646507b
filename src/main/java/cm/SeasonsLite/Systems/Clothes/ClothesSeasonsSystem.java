/*
 * Runs a once-per-second check during winter that warms players for each armour slot they fill.
 * For each empty slot, it starts one slower repeating task that cools the player by 0.25 and shows
 * a cold-armour title. The per-second pass writes the wearing flags into PlayerDataManager, then
 * reads them back to decide which cooling tasks to start. The four static name lists link the two:
 * a name is added when a cooling task starts. Removing it, either here when armour is detected or
 * inside the task itself, makes that task cancel. Each call to run() schedules another independent
 * per-second task.
 */
package cm.SeasonsLite.Systems.Clothes;

import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.SeasonsLite;
import cm.SeasonsLite.Systems.AFKSystem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitScheduler;

public class ClothesSeasonsSystem {
	
	/**
	 * Each list holds player names for one slot, matched by exact string. A name being present
	 * means a cooling task for that slot is already scheduled, which keeps the per-second pass
	 * from starting a duplicate.
	 */
	public static List<String> noHelmet = new ArrayList<>(), noChestplate = new ArrayList<>(), noLeggings = new ArrayList<>(), noBoots = new ArrayList<>(); // players with a cold task running
	/**
	 * A separate Configuration instance, read here for isWinter() and the cold-armour title texts
	 * each time they are needed.
	 */
	private static final Configuration configuration = new Configuration(SeasonsLite.getInstance());
	/**
	 * Fetched once when the class initialises, so the manager must already exist the first time
	 * this class is used.
	 */
	private static final PlayerDataManager playerDataManager = SeasonsLite.getPlayerDataManager();

	public static void run() {
		BukkitScheduler scheduler = Bukkit.getScheduler();
		// Starts at once and repeats every 20 ticks, about one second at the normal server rate,
		// so the warming amounts below are per second.
		scheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
			if (!Bukkit.getServer().getOnlinePlayers().isEmpty()) {
				for (Player p : Bukkit.getOnlinePlayers()) {
					String playerName = p.getName();
					/*
					 * Goal
					 * ** Players need to be equipped with warm clothes in order to go out during winter!
					 *
					 * Goal of this section
					 * ** Increase the temperature if a player is wearing the corresponding piece of clothing
					 * */
					if (!p.hasPermission("seasonslite.bypass")) {
						// Only players in a configured world, not in AFKSystem.afkList, during
						// winter are checked. Otherwise the wearing flags and name lists are left
						// as they were.
						if (ConfigManager.worldlist.contains(p.getWorld().getName()) && !AFKSystem.afkList.contains(p) && configuration.isWinter()) {
							ItemStack h = p.getInventory().getHelmet();
							// A null slot and an AIR item both count as empty. Filling the slot
							// drops the name from noHelmet, which makes a running helmet task
							// cancel at its next run rather than at once.
							if (h != null && h.getType() != Material.AIR) {
								noHelmet.remove(playerName);
								playerDataManager.setWearingHelmet(playerName, true);
								// Warming stops at 34, but each slot checks separately, so the
								// total can pass 34 slightly: at 33.998 the helmet adds 0.001 and
								// the chestplate 0.005, giving 34.004. With all four pieces worn
								// and well below 34 a player gains 0.014 per second.
								if (playerDataManager.getTemperature(playerName) < 34) {
									playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName)+0.001);
								}
							} else {
								playerDataManager.setWearingHelmet(playerName, false);
							}
							// The same variable is reused for each slot; chestplate and boots give
							// the largest bonus, 0.005 each.
							h = p.getInventory().getChestplate();
							if (h != null && h.getType() != Material.AIR) {
								noChestplate.remove(playerName);
								playerDataManager.setWearingChestplate(playerName, true);
								if (playerDataManager.getTemperature(playerName) < 34) {
									playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName)+0.005);
								}
							} else {
								playerDataManager.setWearingChestplate(playerName, false);
							}
							h = p.getInventory().getLeggings();
							if (h != null && h.getType() != Material.AIR) {
								noLeggings.remove(playerName);
								playerDataManager.setWearingLeggings(playerName, true);
								if (playerDataManager.getTemperature(playerName) < 34) {
									playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName)+0.003);
								}
							} else {
								playerDataManager.setWearingLeggings(playerName, false);
							}
							h = p.getInventory().getBoots();
							if (h != null && h.getType() != Material.AIR) {
								noBoots.remove(playerName);
								playerDataManager.setWearingBoots(playerName, true);
								if (playerDataManager.getTemperature(playerName) < 34) {
									playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName)+0.005);
								}
							} else {
								playerDataManager.setWearingBoots(playerName, false);
							}

							/*
							 * Goal of this section
							 * ** Start repeating tasks that lower the temperature of a player missing a piece of armour and warn them with a title
							 *
							 * $Security / $Safety
							 * ** If the player isn't wearing a helmet
							 * ** */
							if (!playerDataManager.isWearingHelmet(playerName) && !noHelmet.contains(playerName)) {

								final BukkitScheduler scheduler1 = Bukkit.getScheduler();
								// The name is added before scheduling so the next per-second pass
								// sees it and does not start a second helmet task.
								noHelmet.add(playerName);
								// Holds the task id so the task can cancel itself
								final int[] taskId = new int[1];
								// The id only exists once scheduleSyncRepeatingTask returns, so
								// the lambda reads it through the array later. The first run is
								// 1000 ticks (50 seconds) away, long after the id is stored.
								taskId[0] = scheduler1.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
									// Ends the task when armour was put on (name removed), the
									// player is no longer in the online list, winter is over or
									// the player left a configured world. The name is removed as
									// well, so a later empty slot can start a fresh task.
									if (!noHelmet.contains(playerName) || !Bukkit.getOnlinePlayers().contains(p) || !configuration.isWinter() || !ConfigManager.worldlist.contains(p.getWorld().getName())) {
										noHelmet.remove(playerName);
										scheduler1.cancelTask(taskId[0]);
									} else {
										// While the player is AFK the task keeps running but skips
										// cooling and the title.
										if (!AFKSystem.afkList.contains(p)) {
											playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.25);
											SeasonsLite.getTitle().sendTitle(p, configuration.TITLE_COLD_ARMOR.replaceAll("%armor%", "helmet"), configuration.SUBTITLE_COLD_ARMOR, 10, 70, 10);
										}
									}
								}, 1000, 1000);
							}

							/*
							 * * $Security / $Safety
							 * ** If the player isn't wearing a chestPlate
							 * ** */
							if (!playerDataManager.isWearingChestplate(playerName) && !noChestplate.contains(playerName)) {

								final BukkitScheduler scheduler1 = Bukkit.getScheduler();
								noChestplate.add(playerName);
								final int[] taskId = new int[1];
								// Same pattern with a 1500 tick (75 second) period. If all four
								// slots are empty from the same pass, the first 1.0 of cooling is
								// reached at 105 seconds: helmet at 50 and 100, chestplate at 75,
								// leggings at 105.
								taskId[0] = scheduler1.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
									if (!noChestplate.contains(playerName) || !Bukkit.getOnlinePlayers().contains(p) || !configuration.isWinter() || !ConfigManager.worldlist.contains(p.getWorld().getName())) {
										noChestplate.remove(playerName);
										scheduler1.cancelTask(taskId[0]);
									} else {
										if (!AFKSystem.afkList.contains(p)) {
											playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.25);
											SeasonsLite.getTitle().sendTitle(p, configuration.TITLE_COLD_ARMOR.replaceAll("%armor%", "chestplate"), configuration.SUBTITLE_COLD_ARMOR, 10, 70, 10);
										}
									}
								}, 1500, 1500);
							}

							/*
							 * * $Security / $Safety
							 * ** If the player isn't wearing leggins
							 * ** */
							if (!playerDataManager.isWearingLeggings(playerName) && !noLeggings.contains(playerName)) {

								final BukkitScheduler scheduler1 = Bukkit.getScheduler();
								noLeggings.add(playerName);
								final int[] taskId = new int[1];
								// Leggings use a 2100 tick period, 105 seconds; the title inserts
								// the text leggins as written.
								taskId[0] = scheduler1.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
									if (!noLeggings.contains(playerName) || !Bukkit.getOnlinePlayers().contains(p) || !configuration.isWinter() || !ConfigManager.worldlist.contains(p.getWorld().getName())) {
										noLeggings.remove(playerName);
										scheduler1.cancelTask(taskId[0]);
									} else {
										if (!AFKSystem.afkList.contains(p)) {
											playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.25);
											SeasonsLite.getTitle().sendTitle(p, configuration.TITLE_COLD_ARMOR.replaceAll("%armor%", "leggins"), configuration.SUBTITLE_COLD_ARMOR, 10, 70, 10);
										}
									}
								}, 2100, 2100);
							}

							/*
							 * * $Security / $Safety
							 * ** If the player isn't wearing boots
							 * ** */
							if (!playerDataManager.isWearingBoots(playerName) && !noBoots.contains(playerName)) {

								final BukkitScheduler scheduler1 = Bukkit.getScheduler();
								noBoots.add(playerName);
								final int[] taskId = new int[1];
								// Boots use the longest period, 2500 ticks or 125 seconds.
								taskId[0] = scheduler1.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
									if (!noBoots.contains(playerName) || !Bukkit.getOnlinePlayers().contains(p) || !configuration.isWinter() || !ConfigManager.worldlist.contains(p.getWorld().getName())) {
										noBoots.remove(playerName);
										scheduler1.cancelTask(taskId[0]);
									} else {
										if (!AFKSystem.afkList.contains(p)) {
											playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.25);
											SeasonsLite.getTitle().sendTitle(p, configuration.TITLE_COLD_ARMOR.replaceAll("%armor%", "boots"), configuration.SUBTITLE_COLD_ARMOR, 10, 70, 10);
										}
									}
								}, 2500, 2500);
							}
						}
					}
				}
			}
		}, 0, 20);
	}
}
