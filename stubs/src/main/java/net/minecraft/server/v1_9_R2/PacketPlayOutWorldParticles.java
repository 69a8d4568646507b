// Compile-only shape for Minecraft 1.9.4: what the workers use, no behaviour.
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutWorldParticles implements Packet {
    public PacketPlayOutWorldParticles(EnumParticle particle, boolean longDistance, float x, float y, float z,
            float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
    }
}
