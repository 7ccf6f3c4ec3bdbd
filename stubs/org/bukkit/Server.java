// Stand-in for the Bukkit server.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final File pluginsFolder;
	public final Map<String, JavaPlugin> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager(this);

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		// Case-sensitive, unlike Bukkit; a false onCommand result shows no usage here, unlike
		// Bukkit.
		if (commands.containsKey(words[0]))
			commands.get(words[0]).onCommand(sender, new Command(words[0]), words[0], args);
		else if (words[0].equals("tp") && sender instanceof Player p && args.length == 3) {
			p.x = Double.parseDouble(args[0]);
			p.y = Double.parseDouble(args[1]);
			p.z = Double.parseDouble(args[2]);
		} else
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}
}
