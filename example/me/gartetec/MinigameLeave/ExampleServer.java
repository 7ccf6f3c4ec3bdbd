// Example: the server's part, with Steve and the console typing commands.
package me.gartetec.MinigameLeave;

import com.mewin.WGCustomFlags.WGCustomFlagsPlugin;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.io.File;
import java.util.Scanner;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Builds a server with both region plug-ins and runs the plugin from plugin.yml, then lets
 * standard input act as Steve or as the console.
 */
public class ExampleServer {
	/**
	 * WorldGuard and WGCustomFlags are enabled before plugin.yml is loaded so the plugin finds
	 * both when it enables. The two cuboids overlap on x and z from 10 to 20, where a player is in
	 * both regions.
	 */
	public static Server start(File pluginsFolder, World world) throws ReflectiveOperationException {
		Server server = new Server(pluginsFolder);
		WorldGuardPlugin worldGuard = new WorldGuardPlugin();
		server.getPluginManager().enablePlugin(worldGuard, "WorldGuard");
		server.getPluginManager().enablePlugin(new WGCustomFlagsPlugin(), "WGCustomFlags");
		worldGuard.getRegionManager(world).addRegion(new ProtectedRegion("arena", new Vector(0, 0, 0), new Vector(20, 255, 20)));
		worldGuard.getRegionManager(world).addRegion(new ProtectedRegion("pvp", new Vector(10, 0, 10), new Vector(30, 255, 30)));
		server.getPluginManager().loadPlugin(ExampleServer.class.getResourceAsStream("/plugin.yml"));
		return server;
	}

	public static void main(String[] args) throws Exception {
		World world = new World();
		Server server = start(new File("plugins"), world);
		// At (5, 64, 5) Steve stands in arena only.
		Player steve = new Player(server, "Steve", world, 5, 64, 5);
		// A line starting with a slash goes through Steve's chat, so command listeners see it.
		// Other non-empty lines run as the console, whose replies are printed.
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String line = in.nextLine();
			if (line.startsWith("/"))
				steve.chat(line);
			else if (!line.isEmpty())
				server.dispatchCommand(System.out::println, line);
		}
	}
}
