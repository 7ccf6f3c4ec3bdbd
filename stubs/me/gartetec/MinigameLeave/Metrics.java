// Stand-in for MCStats' Metrics, whose server is gone.
package me.gartetec.MinigameLeave;

import java.io.IOException;
import org.bukkit.plugin.Plugin;

public class Metrics {
	private final Plugin plugin;

	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
	}

	/**
	 * Only prints; MCStats' Metrics sends usage data.
	 */
	public boolean start() {
		System.out.println("[Metrics] would report the usage of " + plugin.getName());
		return true;
	}
}
