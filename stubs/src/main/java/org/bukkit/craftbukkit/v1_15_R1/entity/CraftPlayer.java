// Stand-in for CraftBukkit 1.15's CraftPlayer: name, location and facing, permissions (those granted to the name),
// sprinting, armour and inventory, the inventory open, health; what reaches a player online is printed.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_15_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffectType;

public class CraftPlayer implements Player {
    private final EntityPlayer entity;
    private Set<String> permissions = new HashSet<>();
    private final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
    private Location location;
    private boolean sprinting;
    private double health = 20;
    private InventoryView openInventory;

    public CraftPlayer(EntityPlayer entity) {
        this.entity = entity;
    }

    public EntityPlayer getHandle() {
        return entity;
    }

    @Override
    public String getName() {
        return entity.getProfile().getName();
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    private void print(String line) {
        CraftServer.print("[" + getName() + "] " + line);
    }

    @Override
    public void sendMessage(String message) {
        if (Bukkit.getOnlinePlayers().contains(this)) {
            print(message);
        }
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only exact names in the granted set count here, where a server also grants permissions
        // through their defaults and operator status.
        return permissions.contains(permission);
    }

    /** The permissions granted to the player's name. */
    public void setPermissions(Set<String> permissions) {
        this.permissions = permissions;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    /**
     * Just replaces the location and fires no PlayerTeleportEvent, which a server's teleport does.
     */
    public void teleport(Location location) {
        this.location = location;
    }

    @Override
    public Location getEyeLocation() {
        // Eye height is fixed at 1.62 here, even while sneaking, where a server follows the
        // player's pose.
        return getLocation().add(0, 1.62, 0);
    }

    @Override
    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    @Override
    public CraftInventoryPlayer getInventory() {
        return inventory;
    }

    /** Damage that kills fires PlayerDeathEvent, prints the death message unless it was set to null, and respawns. */
    @Override
    public void damage(double amount) {
        // No EntityDamageEvent is fired here, and the respawn comes at once, where a server waits
        // for the player to choose to respawn.
        health -= amount;
        if (health <= 0) {
            PlayerDeathEvent event = new PlayerDeathEvent(this, getName() + " died");
            Bukkit.getPluginManager().callEvent(event);
            print("dies");
            if (event.getDeathMessage() != null) {
                Bukkit.broadcastMessage(event.getDeathMessage());
            }
            health = 20;
            print("respawns");
        }
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.contains(type);
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    /** The first block along the facing from the eyes that is not transparent (only AIR when null), or the last one in reach. */
    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Set<Material> passable = transparent == null ? EnumSet.of(Material.AIR) : transparent;
        double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
        Block block = getEyeLocation().getBlock();
        for (double distance = 0.1; passable.contains(block.getType()) && distance <= maxDistance; distance += 0.1) {
            block = getEyeLocation().add(-Math.sin(yaw) * Math.cos(pitch) * distance, -Math.sin(pitch) * distance, Math.cos(yaw) * Math.cos(pitch) * distance).getBlock();
        }
        return block;
    }

    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        print("particle " + particle + " x" + count + " at " + location + (data == null ? "" : " " + data));
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(this, inventory);
        print("opens inventory \"" + inventory.getTitle() + "\": " + inventory);
        return openInventory;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    @Override
    public void closeInventory() {
        // Closes without firing InventoryCloseEvent, which a server fires here.
        if (openInventory != null) {
            openInventory = null;
            print("closes inventory");
        }
    }

    public void show() {
        print("at " + location + " yaw " + location.getYaw() + " pitch " + location.getPitch() + ", health " + health + (sprinting ? ", sprinting" : ""));
        print("armour: " + inventory.getArmour());
        print("inventory: " + inventory);
        print("open inventory: " + (openInventory == null ? "none" : "\"" + openInventory.getTitle() + "\": " + openInventory.getTopInventory()));
    }
}
