/*
 * Puts one small white dust particle in front of a player's eyes, through the Bukkit particle API.
 */
package cm.SeasonsLite.NMS.Particles.BreathParticle.Worker;

import cm.SeasonsLite.NMS.Particles.BreathParticle.BreathParticle;
import cm.SeasonsLite.Systems.Calculator.BreathCalculator;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class BreathParticle_1_15_R1 extends BreathParticle {
	
	@Override
	public void sendParticle(Player p) {
		
		Location bloc = p.getEyeLocation();
		Location nloc = BreathCalculator.run(p, bloc, -0.5, 3.25);
		
		// Bukkit pitch runs from -90 (looking up) to 90 (looking down), so the offset is -1 to 1;
		// at pitch 45 it lowers the point by 0.5.
		float pitch = -p.getLocation().getPitch() / 90;
		
		// Location.add changes nloc itself and returns it.
		Location nnloc = nloc.add(0, pitch, 0);
		
		Particle.DustOptions opt = new Particle.DustOptions(Color.WHITE, 1.0F);
		// Player.spawnParticle shows the particle only to this player.
		p.spawnParticle(Particle.REDSTONE,  
				nnloc, 1, 
				0, 0, 0, 
				1, opt);
		
	}

}
