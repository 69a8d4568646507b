// Stand-in for Minecraft 1.15's NMS Packet: what a PlayerConnection sends.
package net.minecraft.server.v1_15_R1;

public interface Packet {
}
