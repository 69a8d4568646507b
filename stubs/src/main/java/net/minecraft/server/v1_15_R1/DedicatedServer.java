// Stand-in for Minecraft 1.15's NMS DedicatedServer: the handle CraftServer gives.
package net.minecraft.server.v1_15_R1;

public class DedicatedServer extends MinecraftServer {
}
