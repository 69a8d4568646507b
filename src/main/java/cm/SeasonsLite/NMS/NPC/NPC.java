/*
 * Base type for a per-version NPC: by default spawning does nothing and getPlayer returns null.
 */
package cm.SeasonsLite.NMS.NPC;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public abstract class NPC {
	
	public void spawnNPC(Location loc, String name){}
	
	public Player getPlayer(){
		return null;
	}

}
