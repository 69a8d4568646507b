// Compile-only shape for Minecraft 1.9.4: what the workers use, no behaviour.
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutTitle implements Packet {
    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
    }

    public enum EnumTitleAction {
        TITLE, SUBTITLE
    }
}
