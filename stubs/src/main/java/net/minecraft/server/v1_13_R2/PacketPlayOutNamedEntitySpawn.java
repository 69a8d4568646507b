// Compile-only shape for Minecraft 1.13.1: what the workers use, no behaviour.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutNamedEntitySpawn implements Packet {
    public PacketPlayOutNamedEntitySpawn(EntityHuman player) {
    }
}
