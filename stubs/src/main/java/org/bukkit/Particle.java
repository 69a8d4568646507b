// Stand-in for Bukkit's Particle: the particle SeasonsLite shows.
package org.bukkit;

public enum Particle {
    /**
     * Only REDSTONE; Bukkit's Particle has many more.
     */
    REDSTONE;

    public static class DustOptions {
        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }

        @Override
        public String toString() {
            return color + " size " + size;
        }
    }
}
