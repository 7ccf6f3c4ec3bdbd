// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
	public Server server;
	public String name;
	private FileConfiguration config;

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public FileConfiguration getConfig() {
		if (config == null)
			config = new FileConfiguration(server.pluginsFolder.toPath().resolve(name + "/config.yml"));
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}
}
