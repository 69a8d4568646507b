// Stand-in for CraftBukkit 1.15's CraftInventoryPlayer: 36 slots and four armour slots.
package org.bukkit.craftbukkit.v1_15_R1.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    private final Map<String, ItemStack> armour = new LinkedHashMap<>();

    public CraftInventoryPlayer() {
        // Armour is kept apart, so the size is 36; CraftBukkit's size counts armour slots too.
        super(36, "Inventory");
        for (String slot : new String[]{"helmet", "chestplate", "leggings", "boots"}) {
            armour.put(slot, null);
        }
    }

    @Override
    public ItemStack getHelmet() {
        return armour.get("helmet");
    }

    @Override
    public ItemStack getChestplate() {
        return armour.get("chestplate");
    }

    @Override
    public ItemStack getLeggings() {
        return armour.get("leggings");
    }

    @Override
    public ItemStack getBoots() {
        return armour.get("boots");
    }

    /** Puts on, or with null takes off, the armour of a slot: helmet, chestplate, leggings or boots. */
    public void setArmour(String slot, ItemStack item) {
        if (!armour.containsKey(slot)) {
            throw new IllegalArgumentException("No armour slot " + slot);
        }
        armour.put(slot, item);
    }

    public String getArmour() {
        return armour.toString();
    }
}
