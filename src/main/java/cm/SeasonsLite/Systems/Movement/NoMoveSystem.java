/*
 * Runs a once-per-second task that compares each eligible player's block X and Z with where they
 * were one pass earlier. When these are unchanged, it warms the player from nearby heat blocks and
 * lets their pulse fall in steps. On every pass after the first, the player also loses a little
 * temperature whether or not they moved. playerStoreLocations carries each player's position from
 * one pass to the next. It is written at the end of every pass and read at the start of the next.
 * Each call to run() schedules a new task.
 */
package cm.SeasonsLite.Systems.Movement;

import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.SeasonsLite;
import cm.SeasonsLite.Systems.AFKSystem;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class NoMoveSystem {

    /**
     * Keyed by the Player object. AFK, bypass and other-world players are skipped before the
     * write, so after an AFK spell the first comparison is against where the player stood when the
     * spell began.
     */
    public static HashMap<Player, Location> playerStoreLocations = new HashMap<>();
    public static PlayerDataManager playerDataManager = SeasonsLite.getPlayerDataManager();
    /**
     * Static, and read for isWinter() on each pass.
     */
    public static Configuration configuration = new Configuration(SeasonsLite.getInstance());
    final BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
    /**
     * Half-width of the heat scan: 2 gives a 5 by 5 by 5 cube of 125 blocks around the stored
     * position.
     */
    public static int radius = 2;

    public static void run() {
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        // Starts immediately and repeats every 20 ticks.
        scheduler.scheduleSyncRepeatingTask(SeasonsLite.getInstance(), () -> {
            if (!Bukkit.getServer().getOnlinePlayers().isEmpty()) {
                for (Player player : Bukkit.getServer().getOnlinePlayers()) {
                    if (!player.hasPermission("seasonslite.bypass")) {
                        if (ConfigManager.worldlist.contains(player.getWorld().getName())) {
                            if (!AFKSystem.afkList.contains(player)) {
                                if (playerStoreLocations.containsKey(player)) {
                                    // Only block X and Z are compared, so jumping or falling
                                    // straight down still counts as standing still, while stepping
                                    // one block sideways does not.
                                    if ((playerStoreLocations.get(player).getBlockX() == player.getLocation().getBlockX()) && (playerStoreLocations.get(player).getBlockZ() == player.getLocation().getBlockZ())) {

                                    /*
                                    Goal of this section
                                    **If the player is standing still near a heat source, the player heats up

                                    $Fire
                                    &Handle the decorative fire system / handling of increasing temperature regarding a torch
                                    **We check for nearby torches if there are any, they give off temperature
                                     */
                                        if (playerDataManager.getTemperature(player.getName()) < 37) {
                                            // The scan centres on the stored position, which is in
                                            // the current block column. Each heat block adds
                                            // 0.018, so two torches in range warm a still player
                                            // by 0.036 per second. The 37 limit is checked once
                                            // before the scan.
                                            for (int x = -radius; x <= radius; x++) {
                                                for (int y = -radius; y <= radius; y++) {
                                                    for (int z = -radius; z <= radius; z++) {
                                                        Location loc = playerStoreLocations.get(player).getBlock().getRelative(x, y, z).getLocation();
                                                        // Campfires count only on 1.14 and 1.15. The other
                                                        // branches look up the redstone torch by name with
                                                        // Material.valueOf, which throws if the server lacks
                                                        // that constant.
                                                        if (SeasonsLite.nmsVersion.contains("1_14_") || SeasonsLite.nmsVersion.contains("1_15_")) {
                                                            if (loc.getBlock().getType() == Material.CAMPFIRE || loc.getBlock().getType() == Material.TORCH || loc.getBlock().getType() == Material.FIRE || loc.getBlock().getType() == Material.REDSTONE_TORCH) {
                                                                playerDataManager.setTemperature(player.getName(), playerDataManager.getTemperature(player.getName()) + 0.018);
                                                            }
                                                        } else if (SeasonsLite.nmsVersion.contains("1_13_")) {
                                                            if (loc.getBlock().getType() == Material.TORCH || loc.getBlock().getType() == Material.FIRE || loc.getBlock().getType() == Material.valueOf("REDSTONE_TORCH")) {
                                                                playerDataManager.setTemperature(player.getName(), playerDataManager.getTemperature(player.getName()) + 0.018);
                                                            }
                                                        } else {
                                                            if (loc.getBlock().getType() == Material.TORCH || loc.getBlock().getType() == Material.FIRE || loc.getBlock().getType() == Material.valueOf("REDSTONE_TORCH_ON")) {
                                                                playerDataManager.setTemperature(player.getName(), playerDataManager.getTemperature(player.getName()) + 0.018);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        /*
                                        Goal of this section
                                        **While the player stands still, the heartbeat drops

                                        $Heartbeat/$BPM
                                        **The higher the pulse, the faster it decreases
                                         */

                                        // Greater than the 80 bpm threshold, the pulse will decrease even more quickly.
                                        if (playerDataManager.getPulse(player.getName()) > 80) {
                                            // Each band re-reads the pulse, so one pass can apply
                                            // two steps: 80.5 falls to 79.25 here, then by 0.15 to
                                            // 79.10 in the next band.
                                            playerDataManager.setPulse(player.getName(), playerDataManager.getPulse(player.getName()) - 1.25);
                                        }

                                        // Between the 60 and 80 bpm thresholds, the pulse will gradually decrease.
                                        if (playerDataManager.getPulse(player.getName()) < 80) {
                                            // A pulse of exactly 80 or exactly 60 matches no band
                                            // for that step. A pulse of 60.1 drops to 59.95 here
                                            // and then to 59.90 in the band below, in the same
                                            // pass.
                                            if (playerDataManager.getPulse(player.getName()) > 60) {
                                                playerDataManager.setPulse(player.getName(), playerDataManager.getPulse(player.getName()) - 0.15);
                                            }
                                        }

                                        // Less than the 60 bpm threshold, the pulse will decrease slowly.
                                        if (playerDataManager.getPulse(player.getName()) < 60) {
                                            // Below 60 the pulse keeps dropping by 0.05 each still
                                            // second, with no lower limit in this method.
                                            playerDataManager.setPulse(player.getName(), playerDataManager.getPulse(player.getName()) - 0.05);
                                        }
                                    }
                                    // This cooling sits outside the standing-still check. Every
                                    // player with a stored position therefore loses 0.01 per
                                    // second in winter and 0.009 otherwise, moving or not; a
                                    // minute of winter costs 0.6.
                                    if (configuration.isWinter()) {
                                        playerDataManager.setTemperature(player.getName(), playerDataManager.getTemperature(player.getName()) - 0.01);
                                    } else {
                                        playerDataManager.setTemperature(player.getName(), playerDataManager.getTemperature(player.getName()) - 0.009);
                                    }
                                }
                                // Refreshes the stored position for the next pass; continue skips
                                // the first-pass store below.
                                playerStoreLocations.put(player, player.getLocation());
                                continue;
                            }
                            // Reached only on a player's first eligible pass, when no position is
                            // stored yet; nothing else changes for them that pass.
                            playerStoreLocations.put(player, player.getLocation());
                        }
                    }
                }
            }
        }, 0, 20);
    }
}
