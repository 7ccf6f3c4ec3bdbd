// Replacement for the WorldGuard plug-in.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.managers.RegionManager;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	private final Map<World, RegionManager> regionManagers = new HashMap<>();

	public RegionManager getRegionManager(World world) {
		// Regions live only in memory here; WorldGuard loads and saves them.
		return regionManagers.computeIfAbsent(world, w -> new RegionManager());
	}

	public LocalPlayer wrapPlayer(Player player) {
		return () -> new Vector(player.x, player.y, player.z);
	}
}
