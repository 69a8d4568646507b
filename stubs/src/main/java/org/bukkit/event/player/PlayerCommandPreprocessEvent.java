// Stand-in for Bukkit's PlayerCommandPreprocessEvent: a command line a player typed, slash included.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/**
 * Neither cancellable nor able to change its message here, unlike Bukkit's event.
 */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    private final String message;

    public PlayerCommandPreprocessEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
