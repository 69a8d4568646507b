// Compile-only shape for Minecraft 1.12: what the workers use, no behaviour.
package org.bukkit.craftbukkit.v1_12_R1;

import net.minecraft.server.v1_12_R1.MinecraftServer;

public class CraftServer {
    public MinecraftServer getServer() {
        return null;
    }
}
