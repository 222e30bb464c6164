// Stand-in for the Bukkit server API: loads, enables and disables plug-ins, and hands events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

    /** Creates the main class that the jar's plugin.yml names; the data folder is beside the jar. */
    public Plugin loadPlugin(File jar) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(jar.getParentFile(), description.getName()), loader.findResource("config.yml"));
        return plugin;
    }

    public void enablePlugin(Plugin plugin) {
        // This always calls onEnable, while Bukkit skips a plug-in that is already enabled.
        plugin.onEnable();
    }

    /** Calls onDisable, then drops the plug-in's tasks and listeners. */
    public void disablePlugin(Plugin plugin) {
        // This always calls onDisable, while Bukkit skips a plug-in that is not enabled.
        plugin.onDisable();
        Bukkit.getScheduler().cancelTasks(plugin);
        listeners.values().removeIf(plugin::equals);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    /** Calls each registered @EventHandler method whose parameter takes the event. */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners.keySet()) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
