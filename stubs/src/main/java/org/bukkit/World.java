// Stand-in for Bukkit's World: only what SeasonsLite calls; CraftWorld implements it.
package org.bukkit;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;

public interface World {
    String getName();

    long getTime();

    void setTime(long time);

    boolean hasStorm();

    void setStorm(boolean storm);

    Block getBlockAt(int x, int y, int z);

    void setBiome(int x, int z, Biome biome);

    void playSound(Location location, Sound sound, float volume, float pitch);
}
