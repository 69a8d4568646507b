// Stand-in for Bukkit's Sound: the sounds SeasonsLite plays.
package org.bukkit;

public enum Sound {
    ENTITY_FIREWORK_ROCKET_BLAST, ITEM_ELYTRA_FLYING
}
