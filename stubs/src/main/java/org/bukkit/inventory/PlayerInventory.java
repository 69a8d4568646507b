// Stand-in for Bukkit's PlayerInventory: only what SeasonsLite calls; CraftInventoryPlayer implements it.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();
}
