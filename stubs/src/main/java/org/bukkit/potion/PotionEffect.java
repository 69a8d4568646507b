// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

/**
 * It has no getters, unlike Bukkit's PotionEffect.
 */
public class PotionEffect {
    private final PotionEffectType type;
    private final int duration, amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }
}
