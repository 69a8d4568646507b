// Compile-only shape for Minecraft 1.10: what the workers use, no behaviour.
package net.minecraft.server.v1_10_R1;

public class PacketPlayOutTitle implements Packet {
    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
    }

    public enum EnumTitleAction {
        TITLE, SUBTITLE
    }
}
