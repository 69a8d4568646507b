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
	
	public static List<String> helmz = new ArrayList<>(), kyrz = new ArrayList<>(), nohz = new ArrayList<>(), botz = new ArrayList<>(); // players with a cold task running
	private static final Configuration configuration = new Configuration(SeasonsLite.getInstance());
	private static final PlayerDataManager playerDataManager = SeasonsLite.getPlayerDataManager();

	public static void run() {
		BukkitScheduler scheduler = Bukkit.getScheduler();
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
						if (ConfigManager.getInstance().worldlist.contains(p.getWorld().getName()) && !AFKSystem.afkList.contains(p) && configuration.isWinter()) {
							ItemStack h = p.getInventory().getHelmet();
							if (h != null && h.getType() != Material.AIR) {
								helmz.remove(playerName);
								playerDataManager.setHelmz(playerName, true);
								if (playerDataManager.getTemperature(playerName) < 34) {
									playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName)+0.001);
								}
							} else {
								playerDataManager.setHelmz(playerName, false);
							}
							h = p.getInventory().getChestplate();
							if (h != null && h.getType() != Material.AIR) {
								kyrz.remove(playerName);
								playerDataManager.setKyrz(playerName, true);
								if (playerDataManager.getTemperature(playerName) < 34) {
									playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName)+0.005);
								}
							} else {
								playerDataManager.setKyrz(playerName, false);
							}
							h = p.getInventory().getLeggings();
							if (h != null && h.getType() != Material.AIR) {
								nohz.remove(playerName);
								playerDataManager.setNohz(playerName, true);
								if (playerDataManager.getTemperature(playerName) < 34) {
									playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName)+0.003);
								}
							} else {
								playerDataManager.setNohz(playerName, false);
							}
							h = p.getInventory().getBoots();
							if (h != null && h.getType() != Material.AIR) {
								botz.remove(playerName);
								playerDataManager.setBotz(playerName, true);
								if (playerDataManager.getTemperature(playerName) < 34) {
									playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName)+0.005);
								}
							} else {
								playerDataManager.setBotz(playerName, false);
							}

							/*
							 * Goal of this section
							 * ** Start repeating tasks that lower the temperature of a player missing a piece of armour and warn them with a title
							 *
							 * $Security / $Safety
							 * ** If the player isn't wearing a helmet
							 * ** */
							if (!playerDataManager.getHelmz(playerName) && !helmz.contains(playerName)) {

								final BukkitScheduler scheduler1 = Bukkit.getScheduler();
								helmz.add(playerName);
								// Holds the task id so the task can cancel itself
								final int[] taskId = new int[1];
								taskId[0] = scheduler1.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
									if (!helmz.contains(playerName) || !Bukkit.getOnlinePlayers().contains(p) || !configuration.isWinter() || !ConfigManager.getInstance().worldlist.contains(p.getWorld().getName())) {
										helmz.remove(playerName);
										scheduler1.cancelTask(taskId[0]);
									} else {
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
							if (!playerDataManager.getKyrz(playerName) && !kyrz.contains(playerName)) {

								final BukkitScheduler scheduler1 = Bukkit.getScheduler();
								kyrz.add(playerName);
								final int[] taskId = new int[1];
								taskId[0] = scheduler1.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
									if (!kyrz.contains(playerName) || !Bukkit.getOnlinePlayers().contains(p) || !configuration.isWinter() || !ConfigManager.getInstance().worldlist.contains(p.getWorld().getName())) {
										kyrz.remove(playerName);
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
							if (!playerDataManager.getNohz(playerName) && !nohz.contains(playerName)) {

								final BukkitScheduler scheduler1 = Bukkit.getScheduler();
								nohz.add(playerName);
								final int[] taskId = new int[1];
								taskId[0] = scheduler1.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
									if (!nohz.contains(playerName) || !Bukkit.getOnlinePlayers().contains(p) || !configuration.isWinter() || !ConfigManager.getInstance().worldlist.contains(p.getWorld().getName())) {
										nohz.remove(playerName);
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
							if (!playerDataManager.getBotz(playerName) && !botz.contains(playerName)) {

								final BukkitScheduler scheduler1 = Bukkit.getScheduler();
								botz.add(playerName);
								final int[] taskId = new int[1];
								taskId[0] = scheduler1.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
									if (!botz.contains(playerName) || !Bukkit.getOnlinePlayers().contains(p) || !configuration.isWinter() || !ConfigManager.getInstance().worldlist.contains(p.getWorld().getName())) {
										botz.remove(playerName);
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
