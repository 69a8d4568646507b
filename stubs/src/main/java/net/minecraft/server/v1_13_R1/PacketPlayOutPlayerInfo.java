// Compile-only shape for Minecraft 1.13: what the workers use, no behaviour.
package net.minecraft.server.v1_13_R1;

public class PacketPlayOutPlayerInfo implements Packet {
    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
    }

    public enum EnumPlayerInfoAction {
        ADD_PLAYER
    }
}
