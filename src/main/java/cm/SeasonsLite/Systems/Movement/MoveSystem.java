/*
 * Reacts to each player move event by resetting the player's AFK counter, warming players near
 * torches, fire or campfires, and changing temperature and pulse depending on sprinting. All
 * changes go into the shared PlayerDataManager values that the clothing and standing-still tasks
 * also read and change. Bukkit fires move events many times a second while a player moves. Every
 * amount here is therefore per event, and the real rate depends on how much the player moves.
 */
package cm.SeasonsLite.Systems.Movement;

import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.SeasonsLite;
import cm.SeasonsLite.Systems.AFKSystem;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveSystem implements Listener {

    private final SeasonsLite seasonsLite = SeasonsLite.getInstance();
    private final PlayerDataManager playerDataManager = SeasonsLite.getPlayerDataManager();
    /**
     * A separate Configuration built per instance, read here only for isWinter().
     */
    private final Configuration configuration = new Configuration(seasonsLite);

    // Nearby block verification radius
    int radius = 2;

    /**
     * Bukkit calls this only after an instance is registered as a listener.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent e) {

        Player p = e.getPlayer();
        String playerName = p.getName();

        /*
         * Goal of this section
         * ** Handle an array of methods when the player moves around the world
         *
         * $Movement
         * ** When the player moves around the world
         * ** */
        if (!p.hasPermission("seasonslite.bypass")) {
            if (ConfigManager.worldlist.contains(p.getWorld().getName())) {
                // Every move in a configured world stores 0 for this player in
                // AFKSystem.playerAFK. Players with the bypass permission, or in other worlds, are
                // never reset here.
                AFKSystem.playerAFK.put(p, 0);

                /*
                 * Goal of this section
                 * ** Verify if the player has a heat source near them to warm them up a bit if so
                 *
                 * $Fire
                 * &Handle the decorative fire system / handling of increasing temperature regarding a torch
                 * ** We check for nearby torches, if there are any, they give off temperature
                 * ** */
                if (playerDataManager.getTemperature(p.getName()) < 37) {
                    // Scans a cube from -2 to +2 on each axis around the player's block, 125
                    // blocks including the player's own, and adds 0.018 for each heat block found.
                    // The 37 check runs once before the scan, so several sources can carry past
                    // it: at 36.99 with three torches in range, one event gives 37.044.
                    for (int x = -radius; x <= radius; x++) {
                        for (int y = -radius; y <= radius; y++) {
                            for (int z = -radius; z <= radius; z++) {
                                Location loc = p.getLocation().getBlock().getRelative(x, y, z).getLocation();
                                // The version string picks which materials count; campfires are
                                // included only on 1.14 and 1.15.
                                if (SeasonsLite.nmsVersion.contains("1_14_") || SeasonsLite.nmsVersion.contains("1_15_")) {
                                    if (loc.getBlock().getType() == Material.CAMPFIRE ||
                                            loc.getBlock().getType() == Material.TORCH ||
                                            loc.getBlock().getType() == Material.FIRE ||
                                            loc.getBlock().getType() == Material.REDSTONE_TORCH) {
                                        playerDataManager.setTemperature(p.getName(), playerDataManager.getTemperature(p.getName()) + 0.018);
                                    }
                                } else if (SeasonsLite.nmsVersion.contains("1_13_")) {
                                    // The redstone torch is looked up by name with
                                    // Material.valueOf, which throws IllegalArgumentException if
                                    // the running server has no constant of that name. The last
                                    // branch uses REDSTONE_TORCH_ON for every version string not
                                    // matched above.
                                    if (loc.getBlock().getType() == Material.TORCH ||
                                            loc.getBlock().getType() == Material.FIRE ||
                                            loc.getBlock().getType() == Material.valueOf("REDSTONE_TORCH")) {
                                        playerDataManager.setTemperature(p.getName(), playerDataManager.getTemperature(p.getName()) + 0.018);
                                    }
                                } else if (loc.getBlock().getType() == Material.TORCH ||
                                        loc.getBlock().getType() == Material.FIRE ||
                                        loc.getBlock().getType() == Material.valueOf("REDSTONE_TORCH_ON")) {
                                    playerDataManager.setTemperature(p.getName(), playerDataManager.getTemperature(p.getName()) + 0.018);
                                }
                            }
                        }
                    }
                }

                /*
                 * Goal of this section
                 * ** Handles a method to watch if the player is sprinting, depending on that the player's heartbeat increases along with the player's temperature
                 *
                 * $Heartbeat / $BPM
                 * ** Sprinting raises the heartbeat, otherwise it slowly drops
                 * ** */
                if (p.isSprinting()) {
                    // Winter gives less warmth (0.0004) and a smaller pulse rise (0.06) per
                    // sprinting event than other seasons (0.0009 and 0.08).
                    if (configuration.isWinter()) {
                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) + 0.0004);
                        playerDataManager.setPulse(playerName, playerDataManager.getPulse(playerName) + 0.06);
                    } else {
                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) + 0.0009);
                        playerDataManager.setPulse(playerName, playerDataManager.getPulse(playerName) + 0.08);
                    }
                } else {
                    // Pulse is read again after this step, so a value just above 80 can fall into
                    // the next branch in the same event. Outside winter, 80.03 drops to 79.88,
                    // then to 79.8794, and temperature gains 0.0004 twice.
                    if (playerDataManager.getPulse(playerName) > 80) {
                        if (configuration.isWinter()) {
                            playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) + 0.0002);
                            playerDataManager.setPulse(playerName, playerDataManager.getPulse(playerName) - 0.05);
                        } else {
                            playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) + 0.0004);
                            playerDataManager.setPulse(playerName, playerDataManager.getPulse(playerName) - 0.15);
                        }
                    }
                    // A non-sprinting player whose pulse is exactly 80 matches neither branch, so
                    // neither value changes. Below 80 the pulse keeps falling slowly each event.
                    if (playerDataManager.getPulse(playerName) < 80) {
                        if (configuration.isWinter()) {
                            playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) + 0.0001);
                            playerDataManager.setPulse(playerName, playerDataManager.getPulse(playerName) - 0.0009);
                        } else {
                            playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) + 0.0004);
                            playerDataManager.setPulse(playerName, playerDataManager.getPulse(playerName) - 0.0006);
                        }
                    }
                }
            }
        }
    }
}
