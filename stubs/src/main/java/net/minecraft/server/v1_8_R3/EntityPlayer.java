// Compile-only shape for Minecraft 1.8.8: what the workers use, no behaviour.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {
    public PlayerConnection playerConnection;

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
    }

    /**
     * Always null in this stub; on a 1.8 server it gives the entity's CraftPlayer.
     */
    public CraftPlayer getBukkitEntity() {
        return null;
    }
}
