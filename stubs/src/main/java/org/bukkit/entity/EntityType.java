// Stand-in for Bukkit's EntityType: the type Citizens' NPCs are created with.
package org.bukkit.entity;

/**
 * Only PLAYER here; Bukkit's enum lists every entity type.
 */
public enum EntityType {
    PLAYER
}
