// Replacement for the WG Custom Flags plug-in.
package com.mewin.WGCustomFlags;

import com.sk89q.worldguard.protection.flags.StringFlag;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

public class WGCustomFlagsPlugin extends JavaPlugin {
	public final List<StringFlag> customFlags = new ArrayList<>();

	public void addCustomFlag(StringFlag flag) {
		customFlags.add(flag);
	}
}
