// Compile-only shape for Minecraft 1.10: what the workers use, no behaviour.
package net.minecraft.server.v1_10_R1;

public class PacketPlayOutWorldParticles implements Packet {
    public PacketPlayOutWorldParticles(EnumParticle particle, boolean longDistance, float x, float y, float z,
            float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
    }
}
