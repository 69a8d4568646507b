// Stand-in for Bukkit's Biome: the biomes SeasonsLite sets.
package org.bukkit.block;

public enum Biome {
    PLAINS, FOREST, TAIGA, SNOWY_MOUNTAINS
}
