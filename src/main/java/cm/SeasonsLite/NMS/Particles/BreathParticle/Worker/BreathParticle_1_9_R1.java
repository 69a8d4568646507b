/*
 * Puts one cloud particle in front of a player's eyes by sending a raw particle packet to that
 * player only. It finds the point the same way as the 1.15 worker.
 */
package cm.SeasonsLite.NMS.Particles.BreathParticle.Worker;

import cm.SeasonsLite.NMS.Particles.BreathParticle.BreathParticle;
import cm.SeasonsLite.Systems.Calculator.BreathCalculator;

import net.minecraft.server.v1_9_R1.EnumParticle;
import net.minecraft.server.v1_9_R1.PacketPlayOutWorldParticles;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class BreathParticle_1_9_R1 extends BreathParticle {
	
	@Override
	public void sendParticle(Player p) {
		
		Location bloc = p.getEyeLocation();
		Location nloc = BreathCalculator.run(p, bloc, -0.5, 3.25);
		
		// Pitch 90 (looking straight down) gives -1, lowering the point by one block.
		float pitch = -p.getLocation().getPitch() / 90;
		
		Location nnloc = nloc.add(0, pitch, 0);
		
		// The packet takes float coordinates, so the double position is narrowed.
		PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(EnumParticle.CLOUD, true, 
				(float) nnloc.getX(), (float) nnloc.getY(), (float) nnloc.getZ(), 
				1, 0, 0, 0, 0, new int[]{1});
		
		// The cast works only when the player is the v1_9_R1 CraftBukkit implementation.
		CraftPlayer craftp = (CraftPlayer) p;
		craftp.getHandle().playerConnection.sendPacket(packet);
		
	}

}
