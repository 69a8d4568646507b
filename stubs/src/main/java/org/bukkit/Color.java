// Stand-in for Bukkit's Color: the colour SeasonsLite uses.
package org.bukkit;

public final class Color {
    public static final Color WHITE = new Color(255, 255, 255);

    private final int red, green, blue;

    private Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Prints rgb(r,g,b); Bukkit's Color prints hex.
     */
    @Override
    public String toString() {
        return "rgb(" + red + "," + green + "," + blue + ")";
    }
}
