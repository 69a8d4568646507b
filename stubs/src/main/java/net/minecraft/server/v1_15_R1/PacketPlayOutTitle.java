// Stand-in for Minecraft 1.15's NMS title packet: the times, the title or the subtitle; prints as what the player sees.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutTitle implements Packet {
    private final String shown;

    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        this.shown = "title times: " + fadeIn + " " + stay + " " + fadeOut;
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        this.shown = action.name().toLowerCase() + ": " + text;
    }

    @Override
    public String toString() {
        return shown;
    }

    public enum EnumTitleAction {
        TITLE, SUBTITLE
    }
}
