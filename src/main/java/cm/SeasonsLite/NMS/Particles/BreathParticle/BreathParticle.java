/*
 * Base type for per-version breath effects, where a subclass overrides sendParticle for one server
 * version.
 */
package cm.SeasonsLite.NMS.Particles.BreathParticle;

import org.bukkit.entity.Player;

public abstract class BreathParticle {
	
	public void sendParticle(Player p){
		this.sendParticle(p);
	}

}
