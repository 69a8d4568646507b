package cm.SeasonsLite.Systems.Calculator;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class BreathCalculator {

    /**
     * Works out where a player's breath cloud shows: in front of the face, the way the player is turned.
     * The workers call it with the eye location, -0.5 and 3.25.
     *
     * @param location       the eye location, moved to the breath point and given back
     * @param heightOffset   blocks from the eyes down (negative) to the mouth: -0.5
     * @param distanceDivider one block divided by this is how far in front of the face the cloud shows: 3.25
     */
    public static Location run(Player player, Location location, double heightOffset, double distanceDivider) {
        double yaw = Math.toRadians(player.getLocation().getYaw());
        return location.add(-Math.sin(yaw) / distanceDivider, heightOffset, Math.cos(yaw) / distanceDivider);
    }
}
