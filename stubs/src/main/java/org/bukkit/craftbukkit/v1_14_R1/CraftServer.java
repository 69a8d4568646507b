// Compile-only shape for Minecraft 1.14: what the workers use, no behaviour.
package org.bukkit.craftbukkit.v1_14_R1;

import net.minecraft.server.v1_14_R1.DedicatedServer;

public class CraftServer {
    public DedicatedServer getServer() {
        return null;
    }
}
