/*
 * Spawns a Citizens NPC built from festive config when the configured date is the 24th of the 12th
 * month, and otherwise removes the one it holds. It also opens the plugin menu for any player who
 * right-clicks an NPC with that name. getInstance() returns null until run() has been called.
 */
package cm.SeasonsLite.Systems.Festive;

import cm.SeasonsLite.Managers.FestiveConfigManager;
import cm.SeasonsLite.Managers.MenuManager;
import cm.SeasonsLite.SeasonsLite;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class FestiveSystem implements Listener {

	private static FestiveSystem instance;

	/**
	 * The config is built when this object is created, so the name, skin and location are read
	 * before run().
	 */
	private final FestiveConfigManager festiveConfigManager = new FestiveConfigManager().runSanta();
	private final SeasonsLite seasonsLite = SeasonsLite.getInstance();

	private NPC santa = null;

	public static FestiveSystem getInstance() {
		return instance;
	}

	public void run() {
		instance = this;

		// Both values must match; for example, day 24 of month 11 takes the despawn branch.
		if (SeasonsLite.getInstance().getConfig().getInt("Date.days") == 24 && SeasonsLite.getInstance().getConfig().getInt("Date.months") == 12) {
			spawnSanta();
		} else {
			despawnSanta();
		}
	}

	/**
	 * Spawn a Santa NPC using CitizensAPI plugin if enabled
	 */
	private void spawnSanta() {
		if (seasonsLite.citizensEnabled) {
			System.out.println("citizens en");
			if (festiveConfigManager.santaEnabled) {
				System.out.println("santa en");
				// Create and spawn NPC
				santa = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, festiveConfigManager.santaName);

				// Set the skin of the NPC
				santa.data().setPersistent("player-skin-name", festiveConfigManager.santaSkinName);
				santa.spawn(festiveConfigManager.santaLoc);
			}
		}
	}

	@EventHandler
	public void onNPCClick(NPCRightClickEvent e) {
		Player clicker = e.getClicker();
		NPC npc = e.getNPC();

		// Matching is by name, ignoring case, so any NPC with that name opens the menu, not only
		// the spawned one.
		if (npc.getName().equalsIgnoreCase(festiveConfigManager.santaName)) {

			MenuManager manager = SeasonsLite.getInstance().menuManager;
			manager.run();

			manager.openInventory(clicker); // Open the inventory
			e.setCancelled(true);
		}
	}

	public void despawnSanta() {
		// On a first run santa is still null, so nothing is removed.
		if (santa != null && santa.isSpawned()) {
			santa.despawn();
			santa.destroy(); 
			CitizensAPI.getNPCRegistry().deregister(santa); 
		}
	}

}
