// Compile-only shape for Minecraft 1.11: what the workers use, no behaviour.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutNamedEntitySpawn implements Packet {
    public PacketPlayOutNamedEntitySpawn(EntityHuman player) {
    }
}
