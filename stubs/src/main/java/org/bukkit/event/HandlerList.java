// Stand-in for Bukkit's HandlerList: the listener methods registered for one event class.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<>();

    private final List<RegisteredListener> listeners = new ArrayList<>();

    public HandlerList() {
        ALL.add(this);
    }

    public void register(RegisteredListener listener) {
        listeners.add(listener);
    }

    /**
     * Gives a copy in registration order, where a server orders the listeners by EventPriority.
     */
    public List<RegisteredListener> getRegisteredListeners() {
        return new ArrayList<>(listeners);
    }

    public static void unregisterAll(Plugin plugin) {
        for (HandlerList list : ALL) {
            list.listeners.removeIf(listener -> listener.plugin == plugin);
        }
    }

    public static class RegisteredListener {
        public final Plugin plugin;
        public final Listener listener;
        public final Method method;

        public RegisteredListener(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }
}
