// Stand-in for Bukkit's PlayerMoveEvent: the player still stands where he was while it is handled.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerMoveEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();

    public PlayerMoveEvent(Player player) {
        super(player);
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
