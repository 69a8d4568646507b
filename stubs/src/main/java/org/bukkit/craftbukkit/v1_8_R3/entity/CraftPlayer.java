// Compile-only shape for Minecraft 1.8.8: what the workers use, no behaviour.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public abstract class CraftPlayer implements Player {
    public EntityPlayer getHandle() {
        return null;
    }
}
