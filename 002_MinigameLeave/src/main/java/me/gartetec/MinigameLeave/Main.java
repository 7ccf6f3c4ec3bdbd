package me.gartetec.MinigameLeave;

import com.mewin.WGCustomFlags.WGCustomFlagsPlugin;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.StringFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	public static final StringFlag LEAVECMD_FLAG = new StringFlag("leavecmd");
	
	private WorldGuardPlugin wgPlugin;
	private WGCustomFlagsPlugin wgcustPlugin;
	
	private String defaultCmd = "spawn";

	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		loadConfig();
		
		wgPlugin = getWGPlugin();
		wgcustPlugin = getWGCustPlugin();
		
		if(wgPlugin == null) {
			System.out.println("This plugin requires WorldGuard. Deactivating.");
			getServer().getPluginManager().disablePlugin(this);
			return;
		} else if(wgcustPlugin == null) {
			System.out.println("This plugin requires WG Custom Flags. Deactivating.");
			getServer().getPluginManager().disablePlugin(this);
			return;
		} else
			wgcustPlugin.addCustomFlag(LEAVECMD_FLAG);
	}

	private WorldGuardPlugin getWGPlugin() {
	    Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");
	    if (plugin == null || !(plugin instanceof WorldGuardPlugin))
	        return null;
	    return (WorldGuardPlugin) plugin;
	}

	private WGCustomFlagsPlugin getWGCustPlugin() {
	    Plugin plugin = getServer().getPluginManager().getPlugin("WGCustomFlags");
	    if (plugin == null || !(plugin instanceof WGCustomFlagsPlugin))
	        return null;
	    return (WGCustomFlagsPlugin) plugin;
	}

	@EventHandler(priority=EventPriority.HIGHEST)
	public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		if(e.getMessage().equalsIgnoreCase("/leave") ||
				e.getMessage().equalsIgnoreCase("/quit") ||
				e.getMessage().equalsIgnoreCase("/exit")) {
			RegionManager regionManager = wgPlugin.getRegionManager(p.getWorld());
			LocalPlayer localPlayer = wgPlugin.wrapPlayer(p);
			ApplicableRegionSet set = regionManager.getApplicableRegions(localPlayer.getPosition());
			String cmd = set.getFlag(LEAVECMD_FLAG);
			if(cmd == null || cmd.length() < 1)
				cmd = defaultCmd;
			p.performCommand(cmd);
			System.out.println("[MinigameLeave] " + p.getName() + " is performing: \"" + cmd + "\"");
			e.setCancelled(true);
		}
	}
	
	private void loadConfig() {
		getConfig().options().header("===MinigameLeave===");
		getConfig().options().copyDefaults(true);
		saveConfig();
		if(getConfig().contains("defaultCmd")) defaultCmd = getConfig().getString("defaultCmd");
		else getConfig().set("defaultCmd", "spawn");
		saveConfig();
	}
}
