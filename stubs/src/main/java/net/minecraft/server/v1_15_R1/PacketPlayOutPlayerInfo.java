// Stand-in for Minecraft 1.15's NMS player info packet; prints as what the player's client is told.
package net.minecraft.server.v1_15_R1;

import java.util.ArrayList;
import java.util.List;

public class PacketPlayOutPlayerInfo implements Packet {
    private final EnumPlayerInfoAction action;
    private final List<String> names = new ArrayList<>();

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
        this.action = action;
        for (EntityPlayer player : players) {
            names.add(player.getProfile().getName());
        }
    }

    @Override
    public String toString() {
        return "player info " + action + ": " + String.join(", ", names);
    }

    public enum EnumPlayerInfoAction {
        ADD_PLAYER
    }
}
