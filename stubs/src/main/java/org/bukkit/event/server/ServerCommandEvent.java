// Stand-in for Bukkit's ServerCommandEvent: a command line typed at the console.
package org.bukkit.event.server;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ServerCommandEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final CommandSender sender;
    /**
     * The command is final, with no setter, unlike Bukkit, whose setCommand lets listeners rewrite
     * it.
     */
    private final String command;

    public ServerCommandEvent(CommandSender sender, String command) {
        this.sender = sender;
        this.command = command;
    }

    public CommandSender getSender() {
        return sender;
    }

    public String getCommand() {
        return command;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
