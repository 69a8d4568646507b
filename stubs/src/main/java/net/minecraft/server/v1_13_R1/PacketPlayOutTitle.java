// Compile-only shape for Minecraft 1.13: what the workers use, no behaviour.
package net.minecraft.server.v1_13_R1;

public class PacketPlayOutTitle implements Packet {
    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
    }

    public enum EnumTitleAction {
        TITLE, SUBTITLE
    }
}
