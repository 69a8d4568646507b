// Stand-in for Minecraft 1.15's NMS MinecraftServer: what an EntityPlayer is made with.
package net.minecraft.server.v1_15_R1;

public class MinecraftServer {
}
