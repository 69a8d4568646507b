// Compile-only shape for Minecraft 1.8.8: what the workers use, no behaviour.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerInfo implements Packet {
    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
    }

    public enum EnumPlayerInfoAction {
        ADD_PLAYER
    }
}
