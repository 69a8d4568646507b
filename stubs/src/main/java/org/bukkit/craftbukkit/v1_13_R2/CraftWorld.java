// Compile-only shape for Minecraft 1.13.1: what the workers use, no behaviour.
package org.bukkit.craftbukkit.v1_13_R2;

import net.minecraft.server.v1_13_R2.WorldServer;

public class CraftWorld {
    public WorldServer getHandle() {
        return null;
    }
}
