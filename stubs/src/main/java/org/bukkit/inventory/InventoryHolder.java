// Stand-in for Bukkit's InventoryHolder: SeasonsLite's menus have none.
package org.bukkit.inventory;

public interface InventoryHolder {
}
