// Compile-only shape for Minecraft 1.13.1: what the workers use, no behaviour.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import net.minecraft.server.v1_13_R2.EntityPlayer;

import org.bukkit.entity.Player;

public abstract class CraftPlayer implements Player {
    public EntityPlayer getHandle() {
        return null;
    }
}
