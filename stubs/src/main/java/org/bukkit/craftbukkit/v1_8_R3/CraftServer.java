// Compile-only shape for Minecraft 1.8.8: what the workers use, no behaviour.
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.MinecraftServer;

public class CraftServer {
    public MinecraftServer getServer() {
        return null;
    }
}
