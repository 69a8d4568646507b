// Stand-in for Bukkit's Player: only what SeasonsLite calls; CraftPlayer implements it.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffectType;

public interface Player extends HumanEntity, CommandSender {
    Player getPlayer();

    World getWorld();

    Location getLocation();

    Location getEyeLocation();

    boolean isSprinting();

    PlayerInventory getInventory();

    void damage(double amount);

    boolean hasPotionEffect(PotionEffectType type);

    void removePotionEffect(PotionEffectType type);

    Block getTargetBlock(Set<Material> transparent, int maxDistance);

    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data);

    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
