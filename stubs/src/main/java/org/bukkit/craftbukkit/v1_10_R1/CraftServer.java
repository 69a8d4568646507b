// Compile-only shape for Minecraft 1.10: what the workers use, no behaviour.
package org.bukkit.craftbukkit.v1_10_R1;

import net.minecraft.server.v1_10_R1.MinecraftServer;

public class CraftServer {
    public MinecraftServer getServer() {
        return null;
    }
}
