// Stand-in for Minecraft 1.15's NMS EntityHuman: what EntityPlayer extends.
package net.minecraft.server.v1_15_R1;

public abstract class EntityHuman {
}
