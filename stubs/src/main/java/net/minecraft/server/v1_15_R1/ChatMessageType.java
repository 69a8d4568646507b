// Stand-in for Minecraft 1.15's NMS ChatMessageType: GAME_INFO is the action bar.
package net.minecraft.server.v1_15_R1;

public enum ChatMessageType {
    GAME_INFO
}
