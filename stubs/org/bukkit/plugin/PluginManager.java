// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Server server;
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<Listener, Plugin> listeners = new HashMap<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/**
	 * Also enables the plugin, unlike Bukkit's loadPlugin.
	 */
	public void loadPlugin(InputStream description) throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(description);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		for (String command : ((Map<String, Object>) yml.get("commands")).keySet())
			server.commands.put(command, plugin);
		enablePlugin(plugin, (String) yml.get("name"));
	}

	public void enablePlugin(JavaPlugin plugin, String name) {
		plugin.server = server;
		plugin.name = name;
		plugins.put(name, plugin);
		plugin.onEnable();
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	/**
	 * Unlike Bukkit, onDisable is never called; only listeners and commands go.
	 */
	public void disablePlugin(Plugin plugin) {
		listeners.values().removeIf(p -> p == plugin);
		server.commands.values().removeIf(p -> p == plugin);
	}

	/**
	 * Ignores priorities, calling listeners in hash order, unlike Bukkit.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners.keySet())
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
	}
}
