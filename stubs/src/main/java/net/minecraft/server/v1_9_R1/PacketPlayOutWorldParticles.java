// Compile-only shape for Minecraft 1.9.2: what the workers use, no behaviour.
package net.minecraft.server.v1_9_R1;

public class PacketPlayOutWorldParticles implements Packet {
    public PacketPlayOutWorldParticles(EnumParticle particle, boolean longDistance, float x, float y, float z,
            float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
    }
}
