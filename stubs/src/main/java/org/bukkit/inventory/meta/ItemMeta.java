// Stand-in for Bukkit's ItemMeta: only what SeasonsLite calls; CraftMetaItem implements it.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
    String getDisplayName();

    void setDisplayName(String name);

    void setLore(List<String> lore);
}
