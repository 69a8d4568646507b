// Stand-in for Minecraft 1.15's NMS WorldServer: the handle of a CraftWorld.
package net.minecraft.server.v1_15_R1;

import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;

public class WorldServer {
    private final CraftWorld world;

    public WorldServer(CraftWorld world) {
        this.world = world;
    }

    public CraftWorld getWorld() {
        return world;
    }
}
