// Compile-only shape for Minecraft 1.10: what the workers use, no behaviour.
package net.minecraft.server.v1_10_R1;

public class PacketPlayOutPlayerInfo implements Packet {
    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
    }

    public enum EnumPlayerInfoAction {
        ADD_PLAYER
    }
}
