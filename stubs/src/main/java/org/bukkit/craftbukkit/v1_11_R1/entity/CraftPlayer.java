// Compile-only shape for Minecraft 1.11: what the workers use, no behaviour.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityPlayer;

import org.bukkit.entity.Player;

public abstract class CraftPlayer implements Player {
    public EntityPlayer getHandle() {
        return null;
    }
}
