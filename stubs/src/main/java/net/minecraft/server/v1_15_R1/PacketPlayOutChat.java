// Stand-in for Minecraft 1.15's NMS chat packet; prints as what the player sees.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutChat implements Packet {
    private final IChatBaseComponent component;
    private final ChatMessageType type;

    public PacketPlayOutChat(IChatBaseComponent component, ChatMessageType type) {
        this.component = component;
        this.type = type;
    }

    @Override
    public String toString() {
        return (type == ChatMessageType.GAME_INFO ? "action bar: " : "chat: ") + component;
    }
}
