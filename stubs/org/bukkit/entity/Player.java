// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final World world;
	public double x, y, z;

	public Player(Server server, String name, World world, double x, double y, double z) {
		this.server = server;
		this.name = name;
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	public void performCommand(String line) {
		server.dispatchCommand(this, line);
	}

	public void chat(String message) throws ReflectiveOperationException {
		// Plain text is dropped here; Bukkit would broadcast it as chat.
		if (message.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
			server.getPluginManager().callEvent(event);
			if (!event.isCancelled())
				performCommand(message.substring(1));
		}
	}
}
