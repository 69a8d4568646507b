// Compile-only shape for Minecraft 1.9.2: what the workers use, no behaviour.
package net.minecraft.server.v1_9_R1;

import com.mojang.authlib.GameProfile;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {
    public PlayerConnection playerConnection;

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
    }

    /**
     * Always null in this stub; on a 1.9 server it gives the entity's CraftPlayer.
     */
    public CraftPlayer getBukkitEntity() {
        return null;
    }
}
