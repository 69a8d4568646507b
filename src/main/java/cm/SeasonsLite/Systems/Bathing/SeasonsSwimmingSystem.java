/*
 * Lowers a player's stored body temperature while they stand in water on a listed world, at rates
 * that depend on the current season. In winter it instead marks players who swim in open water.
 * Every PlayerMoveEvent passes the world, AFK and permission gates, then runs the block of each
 * season check that is true. Spring, summer and autumn subtract from the temperature held by
 * PlayerDataManager. Winter only adds or removes the player's name in the shared winterSwimmers
 * list, which OutsideSwimmingChecker reads every ten seconds to cool and warn them. Cooling is
 * applied per move event, not per unit of time, so a swimmer who moves more cools faster.
 */
package cm.SeasonsLite.Systems.Bathing;

import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.NMS.NMSManager;
import cm.SeasonsLite.SeasonsLite;
import cm.SeasonsLite.Systems.AFKSystem;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class SeasonsSwimmingSystem implements Listener {

    //variables
    public static Location waterLocation;
    /**
     * These shared statics are overwritten on each event and only mean something inside the
     * handler call that just set them.
     */
    public static Block waterBlock, waterBlockCheck;
    public static Material waterBlockMaterial, waterBlockMaterialCheck;
    public static boolean swimmingAtWinter;
    /**
     * The configuration is built once per listener instance and asked for the current season on
     * every event.
     */
    private final SeasonsLite seasonsLite = SeasonsLite.getInstance();
    private final PlayerDataManager playerDataManager = SeasonsLite.getPlayerDataManager();
    private final Configuration configuration = new Configuration(seasonsLite);



    /**
     * All three gates must pass before any season logic runs. A failing gate leaves temperature
     * and winterSwimmers untouched, so a winter swimmer who goes AFK or moves to an unlisted world
     * keeps the entry from their last qualifying move.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        String playerName = p.getName();

            if(ConfigManager.worldlist.contains(e.getPlayer().getWorld().getName())){ // Making sure we are on a world that we want.
                if(!AFKSystem.afkList.contains(p)){ // Making sure we are not AFK.
                    if(!e.getPlayer().hasPermission("seasonslite.bypass")) { // If we needed to disable the plugin functionality for a player.
                        // The season checks are separate ifs, not else-if, so if more than one
                        // returned true, each of their blocks would run on the same event.
                        if(configuration.isSpring()) { //spring
                            waterBlockMaterial = p.getLocation().getBlock().getType(); //the block the player is standing in.
                            // The version string decides which constant is compared as still
                            // water. Versions containing 1.13, 1.14 or 1.15 use
                            // LEGACY_STATIONARY_WATER; otherwise the constant named
                            // STATIONARY_WATER is looked up by name at run time.
                            if (NMSManager.whatMCVersion().contains("1.13") || NMSManager.whatMCVersion().contains("1.14") || NMSManager.whatMCVersion().contains("1.15")) {
                                if (waterBlockMaterial == Material.WATER || waterBlockMaterial == Material.LEGACY_STATIONARY_WATER) {
                                    // Above 38, each move costs 0.02, so 38.5 reaches 38.0 after
                                    // 25 moves. A reading of exactly 38 falls into the slow
                                    // branch.
                                    if(playerDataManager.getTemperature(playerName) > 38){ //check to see if we are mildly warm or to damn hot
                                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.02);
                                    }else{ // we are cooling
                                        // The extra 0.0002 is tested and applied before the base
                                        // 0.00007. A reading of 35.9 therefore loses 0.00027 per
                                        // move, while anything from 36.0 to 38.0 loses only
                                        // 0.00007.
                                        if(playerDataManager.getTemperature(playerName) < 36){ // near or in hypothermia
                                            playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.0002);
                                        }
                                        // The temperature is read again here, so this step stacks
                                        // on the one above instead of overwriting it.
                                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.00007 );
                                    }
                                }
                            }else {
                                // The rates are the same as in the branch above; only the
                                // still-water constant differs.
                                if(waterBlockMaterial == Material.WATER || waterBlockMaterial == Material.valueOf("STATIONARY_WATER")) {
                                    if(playerDataManager.getTemperature(playerName) > 38){ //check to see if we are mildly warm or to damn hot
                                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.02);
                                    }else{ // we are cooling
                                        if(playerDataManager.getTemperature(playerName) < 36){ // near or in hypothermia
                                            playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.0002);
                                        }
                                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.00007 );
                                    }
                                }
                            }
                        }

                        // Summer cools slowest: 0.001 per move above 38, so 38.5 needs 500 moves
                        // to reach 38.0. At or below 38 the base is 0.00005, with another 0.0001
                        // below 36.
                        if(configuration.isSummer()) { //summer
                            waterBlockMaterial = p.getLocation().getBlock().getType();
                            if (NMSManager.whatMCVersion().contains("1.13") || NMSManager.whatMCVersion().contains("1.14") || NMSManager.whatMCVersion().contains("1.15")) {
                                if (waterBlockMaterial == Material.WATER || waterBlockMaterial == Material.LEGACY_STATIONARY_WATER) {
                                    // This is the same structure as spring, and the strict test
                                    // again sends exactly 38 to the slow branch.
                                    if (playerDataManager.getTemperature(playerName) > 38) { //check to see if we are mildly warm or to damn hot
                                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.001);
                                    } else {
                                        if (playerDataManager.getTemperature(playerName) < 36) { // near or in hypothermia
                                            playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.0001);
                                        }
                                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.00005);
                                    }
                                }
                            } else {
                                if (waterBlockMaterial == Material.WATER || waterBlockMaterial == Material.valueOf("STATIONARY_WATER")) {
                                    if (playerDataManager.getTemperature(playerName) > 38) { //check to see if we are mildly warm or to damn hot
                                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.001);
                                    } else {
                                        if (playerDataManager.getTemperature(playerName) < 36) { // near or in hypothermia
                                            playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.0001);
                                        }
                                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.00005);
                                    }
                                }
                            }
                        }

                        // Autumn cools fastest of the three: 0.04 per move above 38 takes 38.5 to
                        // 38.0 in about 13 moves. At or below 38 the base is 0.00009, plus 0.0003
                        // below 36.
                        if(configuration.isAutumn()) { //autumn
                            waterBlockMaterial = p.getLocation().getBlock().getType();
                            if (NMSManager.whatMCVersion().contains("1.13") || NMSManager.whatMCVersion().contains("1.14") || NMSManager.whatMCVersion().contains("1.15")) {
                                if (waterBlockMaterial == Material.WATER || waterBlockMaterial == Material.LEGACY_STATIONARY_WATER) {
                                    if(playerDataManager.getTemperature(playerName) > 38){ //check to see if we are mildly warm or to damn hot
                                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.04);
                                    }else{ // we are cooling
                                        // Below 36, a move costs 0.0003 + 0.00009 = 0.00039, so
                                        // 35.0 becomes 34.99961.
                                        if(playerDataManager.getTemperature(playerName) < 36){ // near or in hypothermia
                                            playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.0003);
                                        }
                                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.00009 );
                                    }
                                }
                            }else {
                                // This branch uses the same autumn rates; only the still-water
                                // constant differs.
                                if(waterBlockMaterial == Material.WATER || waterBlockMaterial == Material.valueOf("STATIONARY_WATER")) {
                                    if(playerDataManager.getTemperature(playerName) > 38){ //check to see if we are mildly warm or to damn hot
                                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.04);
                                    }else{ // we are cooling
                                        if(playerDataManager.getTemperature(playerName) < 36){ // near or in hypothermia
                                            playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.0003);
                                        }
                                        playerDataManager.setTemperature(playerName, playerDataManager.getTemperature(playerName) - 0.00009 );
                                    }
                                }
                            }
                        }
                        // Winter changes no temperature here; it only decides whether the player
                        // is in winterSwimmers, and that list drives the cooling elsewhere.
                        if(configuration.isWinter()) { //winter
                            if (SeasonsLite.winterSwimmers.contains(playerName)) {
                                // Clearing first means that moving out of water, or facing a solid
                                // block while in water, leaves the player off the list. Only the
                                // AIR case below puts them back.
                                SeasonsLite.winterSwimmers.remove(playerName); //reset; re-evaluated below.
                            }
                            waterBlockMaterial = p.getLocation().getBlock().getType();
                            if (NMSManager.whatMCVersion().contains("1.13") || NMSManager.whatMCVersion().contains("1.14") || NMSManager.whatMCVersion().contains("1.15")) {
                                if (waterBlockMaterial == Material.WATER || waterBlockMaterial == Material.LEGACY_STATIONARY_WATER) {
                                    // With a null transparency set, getTargetBlock treats only air
                                    // as see-through. AIR results only when the sight line meets
                                    // nothing but air within 10 blocks, and a water block counts
                                    // as a hit, so looking through water clears the player.
                                    waterBlockCheck = p.getTargetBlock(null, 10);
                                    waterBlockMaterialCheck = waterBlockCheck.getType();
                                    if (waterBlockMaterialCheck == Material.AIR) { //No solid block in sight. Get those stupids punished.
                                        if (!SeasonsLite.winterSwimmers.contains(playerName)) {
                                            SeasonsLite.winterSwimmers.add(playerName);
                                        }
                                    } else {
                                        if (SeasonsLite.winterSwimmers.contains(playerName))
                                        {
                                            SeasonsLite.winterSwimmers.remove(playerName); //if blocks nearby, their in safe mode. lets get them out.
                                        }
                                    }
                                }
                            } else {
                                // This is the same open-water test for the other version branch,
                                // with the same add and clear rules.
                                if (waterBlockMaterial == Material.WATER || waterBlockMaterial == Material.valueOf("STATIONARY_WATER")) {
                                    waterBlockCheck = p.getTargetBlock(null, 10);
                                    waterBlockMaterialCheck = waterBlockCheck.getType();
                                    if (waterBlockMaterialCheck == Material.AIR) { //No solid block in sight. Get those stupids punished.
                                        if (!SeasonsLite.winterSwimmers.contains(playerName)) {
                                            SeasonsLite.winterSwimmers.add(playerName);
                                        }
                                    } else {
                                        if (SeasonsLite.winterSwimmers.contains(playerName))
                                        {
                                            SeasonsLite.winterSwimmers.remove(playerName); //if blocks nearby, their in safe mode. lets get them out.
                                        }
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }
}
