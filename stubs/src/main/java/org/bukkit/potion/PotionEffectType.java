// Stand-in for Bukkit's PotionEffectType: the effects SeasonsLite looks for.
package org.bukkit.potion;

/**
 * An enum here; Bukkit's is a class covering every effect.
 */
public enum PotionEffectType {
    SLOW, BLINDNESS
}
