// Stand-in for CraftBukkit 1.15's CraftMetaItem: an item's display name and lore.
package org.bukkit.craftbukkit.v1_15_R1.inventory;

import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
    private String displayName;
    private List<String> lore;

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore;
    }
}
