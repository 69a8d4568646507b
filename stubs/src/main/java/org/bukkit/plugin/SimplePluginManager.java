// Stand-in for Bukkit's SimplePluginManager, the PluginManager a server has: installed plugins, enabling and disabling, listeners and events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class SimplePluginManager implements PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Set<Plugin> enabled = new LinkedHashSet<>();

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public List<Plugin> getPlugins() {
        return new ArrayList<>(plugins.values());
    }

    @Override
    public boolean isPluginEnabled(String name) {
        return enabled.contains(plugins.get(name));
    }

    public void enablePlugin(Plugin plugin) {
        if (enabled.add(plugin)) {
            try {
                plugin.onEnable();
            } catch (Throwable t) {
                Bukkit.getConsoleSender().sendMessage("Error occurred while enabling " + plugin.getName() + ": " + t);
                t.printStackTrace();
                disablePlugin(plugin);
            }
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (enabled.remove(plugin)) {
            // An exception from onDisable escapes here, where a server logs it and goes on
            // disabling.
            plugin.onDisable();
            Bukkit.getScheduler().cancelTasks(plugin);
            HandlerList.unregisterAll(plugin);
        }
    }

    public void clearPlugins() {
        for (Plugin plugin : getPlugins()) {
            disablePlugin(plugin);
        }
        plugins.clear();
    }

    /** Registers each @EventHandler method through its event class's static getHandlerList(), as a server does. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned here, where a server also takes the class's private
        // handlers; priority is not read.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                try {
                    Method handlerList = method.getParameterTypes()[0].getMethod("getHandlerList");
                    method.setAccessible(true);
                    ((HandlerList) handlerList.invoke(null)).register(new HandlerList.RegisteredListener(plugin, listener, method));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Unable to find handler list for event " + method.getParameterTypes()[0].getName(), e);
                }
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        // Listeners run in registration order and get cancelled events too, since EventPriority
        // and ignoreCancelled are not checked here.
        for (HandlerList.RegisteredListener registered : event.getHandlers().getRegisteredListeners()) {
            try {
                registered.method.invoke(registered.listener, event);
            } catch (InvocationTargetException e) {
                Bukkit.getConsoleSender().sendMessage("Could not pass event " + event.getClass().getSimpleName() + " to " + registered.plugin.getName() + ": " + e.getCause());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
