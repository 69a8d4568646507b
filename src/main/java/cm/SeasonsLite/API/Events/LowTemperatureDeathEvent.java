/*
 * Cancellable Bukkit event for a player dying of low temperature, carrying the player, the last
 * temperature, where they died and a death message. Listeners may replace the message or cancel
 * the event; what either changes depends on the code that fires it.
 */
package cm.SeasonsLite.API.Events;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class LowTemperatureDeathEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private Boolean cancelled = false;
    private Player killed = null;
    private Double lastTemperature = null;
    private Location deathLocation = null;
    private String deathMessage = "";

    public LowTemperatureDeathEvent(Player player, Double lastTemperature, String deathMessage) {
        this.killed = player;
        this.lastTemperature = lastTemperature;
        // The location is read from the player when the event is built, so the player argument
        // must not be null.
        this.deathLocation = player.getLocation();
        this.deathMessage = deathMessage;
    }

    /**
     * Any string, including null, replaces the stored message without checks.
     */
    public void setDeathMessage(String newDeathMessage) {
        deathMessage = newDeathMessage;
    }

    public String getDeathMessage() {
        return deathMessage;
    }

    public Player getKilled() {
        return killed;
    }

    public Double getLastTemperature() {
        return lastTemperature;
    }

    public Location getDeathLocation() {
        return deathLocation;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
