/*
 * Lets each WorldGuard region carry its own exit command in a custom "leavecmd" string flag, and
 * runs that command when a player types /leave, /quit or /exit. On enable it registers itself as a
 * listener, reads the config, looks up WorldGuard and WG Custom Flags, and registers the flag with
 * the latter. The "ml" command writes the flag either to a region named in the first argument or
 * to the one region the player is standing in. The command listener reads the flag at the player's
 * position and falls back to defaultCmd when it is empty. Both paths locate regions through
 * getRegionset.
 */
package me.gartetec.MinigameLeave;

import com.mewin.WGCustomFlags.WGCustomFlagsPlugin;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.StringFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Regions can only hold this flag once it has been added to WG Custom Flags in onEnable.
	 */
	public static final StringFlag LEAVECMD_FLAG = new StringFlag("leavecmd");
	private WorldGuardPlugin wgPlugin;
	private WGCustomFlagsPlugin wgcustPlugin;
	private Boolean usingMetrics = true;
	private String defaultCmd = "spawn";
	private String msgPrefix = "§c[MinigameLeave] §a";
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		// Runs before startMetrics because that method reads usingMetrics, which this call sets.
		loadConfig();
		wgPlugin = getWGPlugin();
		wgcustPlugin = getWGCustPlugin();
		if (wgPlugin == null) {
			System.out.println("This plugin requires WorldGuard. Deactivating.");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		if (wgcustPlugin == null) {
			System.out.println("This plugin requires WG Custom Flags. Deactivating.");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		wgcustPlugin.addCustomFlag(LEAVECMD_FLAG);
		startMetrics();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage("You have to be a player.");
			return (false);
		}
		Player p = (Player) sender;
		if(cmd.getLabel().equalsIgnoreCase("ml")) {
			if(args.length < 1) {
				p.sendMessage(msgPrefix+"/ml [region] <cmd>");
				return true;
			}
			// This branch needs the name to exist in the player's world and at least one command
			// word. With args "arena spawn lobby" the loop builds "arena spawn lobby " and the
			// substring cuts that down to "spawn lobby ", keeping the trailing space.
			if(wgPlugin.getRegionManager(p.getWorld()).getRegions().keySet().contains(args[0]) && args.length > 1) {
				String sc = "";
				for(String s : args)
					sc = sc + s + " ";
				// The +1 also removes the space after the region name.
				sc = sc.substring(args[0].length()+1);
				wgPlugin.getRegionManager(p.getWorld()).getRegion(args[0]).setFlag(LEAVECMD_FLAG, sc);
				p.sendMessage(msgPrefix+"Added leave command §c"+sc+" §a to region §c "+args[0]);
				return true;
			}
			// Here the whole argument list is the command. Standing in one region, "/ml spawn"
			// stores "spawn ".
			if(getRegionset(p).getRegions().size() == 1) {
				String sc = "";
				for(String s : args)
					sc = sc + s + " ";
				// The set holds exactly one region here, so the loop returns on its first pass.
				for(ProtectedRegion pr : getRegionset(p).getRegions()) {
					pr.setFlag(LEAVECMD_FLAG, sc);
					p.sendMessage(msgPrefix+"Added leave command §c"+sc+" §a to region §c "+pr.getId());
					return true;
				}
			}
			else if(getRegionset(p).getRegions().size() > 1) {
				String s = "";
				for(ProtectedRegion pr : getRegionset(p).getRegions())
					s = s + pr.getId() + ", ";
				// Drops the final ", " separator.
				s = s.substring(0, s.length()-2);
				p.sendMessage(msgPrefix+"Standing in several regions. (Please pick one)");
				p.sendMessage(msgPrefix+"Standing in  §c"+s);
				p.sendMessage(msgPrefix+"/ml [region] <cmd>");
				return true;
			}
			p.sendMessage(msgPrefix+"No region found. Stand inside the region or specify it.");
			p.sendMessage(msgPrefix+"/ml [region] <cmd>");
			return true;
		}
		return false;
	}

	private WorldGuardPlugin getWGPlugin() {
        Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");

        if (plugin != null && plugin instanceof WorldGuardPlugin)
            return ((WorldGuardPlugin) plugin);
        return null;
	}
	private WGCustomFlagsPlugin getWGCustPlugin() {
        Plugin plugin = getServer().getPluginManager().getPlugin("WGCustomFlags");

        if (plugin != null && plugin instanceof WGCustomFlagsPlugin)
            return ((WGCustomFlagsPlugin) plugin);
        return null;
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// The whole message must match, ignoring case, so "/leave now" passes through untouched.
		if(e.getMessage().equalsIgnoreCase("/leave") || e.getMessage().equalsIgnoreCase("/quit") || e.getMessage().equalsIgnoreCase("/exit")) {
			ApplicableRegionSet set = getRegionset(p);
			// The flag is read from the set of all regions at the player's position, and this
			// gives null when no region sets it.
			String cmd = set.getFlag(LEAVECMD_FLAG);
			if(cmd == null || cmd.length() < 1) {
				cmd = defaultCmd;
			}
			// The stored command has no leading slash. Cancelling afterwards stops the typed
			// /leave from going on to other handlers.
			p.performCommand(cmd);
			System.out.println("[MinigameLeave] "+p.getName()+" is performing: \"/"+cmd+"\"");
			e.setCancelled(true);
		}
	}
	private void loadConfig() {
		getConfig().options().header("===MinigameLeave===");
		getConfig().options().copyDefaults(true);
		saveConfig();
		// If the key is missing, the default is written back into the config, and the field keeps
		// its initial "spawn".
		if(getConfig().contains("defaultCmd"))
			defaultCmd = getConfig().getString("defaultCmd");
		else
			getConfig().set("defaultCmd", "spawn");
		if(getConfig().contains("use Metrics"))
			usingMetrics = getConfig().getBoolean("use Metrics");
		else
			getConfig().set("use Metrics", true);
		// A second save is needed to store keys added by the else branches.
		saveConfig();
	}
	private ApplicableRegionSet getRegionset(Player p) {
		RegionManager regionManager = wgPlugin.getRegionManager(p.getWorld());
		LocalPlayer localPlayer = wgPlugin.wrapPlayer(p);
		return regionManager.getApplicableRegions(localPlayer.getPosition());
	}
	private void startMetrics() {
		// Skipped entirely when "use Metrics" is false in the config.
		if(usingMetrics) {
			try {
				Metrics metrics = new Metrics(this);
				metrics.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
