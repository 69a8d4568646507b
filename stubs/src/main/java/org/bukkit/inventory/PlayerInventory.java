// Stand-in for Bukkit's PlayerInventory: 36 slots and four armour slots.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerInventory extends Inventory {
    private final Map<String, ItemStack> armour = new LinkedHashMap<>();

    public PlayerInventory() {
        super(36, "Inventory");
        for (String slot : new String[]{"helmet", "chestplate", "leggings", "boots"}) {
            armour.put(slot, null);
        }
    }

    public ItemStack getHelmet() {
        return armour.get("helmet");
    }

    public ItemStack getChestplate() {
        return armour.get("chestplate");
    }

    public ItemStack getLeggings() {
        return armour.get("leggings");
    }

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
