// Stand-in for Minecraft 1.15's NMS EntityPlayer: a player entity with its profile, position and connection;
// its Bukkit side is a CraftPlayer.
package net.minecraft.server.v1_15_R1;

import com.mojang.authlib.GameProfile;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {
    public PlayerConnection playerConnection;
    private final GameProfile profile;
    private final WorldServer world;
    private final CraftPlayer bukkitEntity;

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
        this.world = world;
        this.profile = profile;
        this.bukkitEntity = new CraftPlayer(this);
    }

    public GameProfile getProfile() {
        return profile;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        bukkitEntity.teleport(new Location(world.getWorld(), x, y, z, yaw, pitch));
    }

    public CraftPlayer getBukkitEntity() {
        return bukkitEntity;
    }
}
