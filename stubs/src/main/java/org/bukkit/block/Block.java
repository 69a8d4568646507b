// Stand-in for Bukkit's Block: only what SeasonsLite and the stand-in call; CraftBlock implements it.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    Material getType();

    void setType(Material type);

    Block getRelative(int modX, int modY, int modZ);

    Location getLocation();

    void setBiome(Biome biome);
}
