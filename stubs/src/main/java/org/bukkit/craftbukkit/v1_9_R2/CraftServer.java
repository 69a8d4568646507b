// Compile-only shape for Minecraft 1.9.4: what the workers use, no behaviour.
package org.bukkit.craftbukkit.v1_9_R2;

import net.minecraft.server.v1_9_R2.MinecraftServer;

public class CraftServer {
    public MinecraftServer getServer() {
        return null;
    }
}
