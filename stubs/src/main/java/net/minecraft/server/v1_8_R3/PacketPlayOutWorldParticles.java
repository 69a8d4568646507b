// Compile-only shape for Minecraft 1.8.8: what the workers use, no behaviour.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutWorldParticles implements Packet {
    public PacketPlayOutWorldParticles(EnumParticle particle, boolean longDistance, float x, float y, float z,
            float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
    }
}
