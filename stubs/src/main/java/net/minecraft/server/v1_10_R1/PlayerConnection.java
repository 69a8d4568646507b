// Compile-only shape for Minecraft 1.10: what the workers use, no behaviour.
package net.minecraft.server.v1_10_R1;

public class PlayerConnection {
    public void sendPacket(Packet packet) {
    }
}
