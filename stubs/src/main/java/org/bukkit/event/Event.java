// Stand-in for Bukkit's Event: each event class holds its own HandlerList.
package org.bukkit.event;

public abstract class Event {
    public abstract HandlerList getHandlers();
}
