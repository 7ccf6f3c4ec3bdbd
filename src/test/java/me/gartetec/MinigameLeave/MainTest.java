/*
 * JUnit tests drive the plugin through the test server. Each test starts on a fresh temporary
 * plugins folder and builds a Steve whose replies are collected in said without the plugin's
 * colored prefix. After chat commands, the tests check those replies and Steve's x position.
 */
package me.gartetec.MinigameLeave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mewin.WGCustomFlags.WGCustomFlagsPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	private static final String UNKNOWN = "Unknown command. Type \"/help\" for help.";
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder(new File("target"));
	private final World world = new World();
	private final List<String> said = new ArrayList<>();

	/**
	 * Overriding sendMessage records replies instead of printing them, so asserts can compare bare
	 * text.
	 */
	private Player steve(Server server, double x, double z) {
		return new Player(server, "Steve", world, x, 64, z) {
			@Override
			public void sendMessage(String message) {
				said.add(message.replace("§c[MinigameLeave] §a", ""));
			}
		};
	}

	@Test
	public void enableWritesConfigAddsFlagAndReadsEditedConfig() throws Exception {
		Server server = ExampleServer.start(plugins.getRoot(), world);
		Path config = plugins.getRoot().toPath().resolve("MinigameLeave/config.yml");
		assertEquals("# ===MinigameLeave===\ndefaultCmd: spawn\nuse Metrics: true\n", Files.readString(config));
		assertEquals(List.of(Main.LEAVECMD_FLAG), ((WGCustomFlagsPlugin) server.getPluginManager().getPlugin("WGCustomFlags")).customFlags);
		// A second server on the same folder must read the edited defaultCmd. Steve at (-50, -50)
		// is in no region, so /exit falls back to tp 100 64 100.
		Files.writeString(config, "defaultCmd: tp 100 64 100\n");
		Player steve = steve(ExampleServer.start(plugins.getRoot(), world), -50, -50);
		steve.chat("/exit");
		assertEquals(100, steve.x, 0);
	}

	@Test
	public void withoutWorldGuardOrCustomFlagsItDisablesItself() throws Exception {
		// The plugin is loaded once with neither dependency and once with WorldGuard alone. Each
		// time it must disable itself, so both commands get the server's unknown-command reply.
		for (boolean withWorldGuard : new boolean[] {false, true}) {
			Server server = new Server(plugins.getRoot());
			if (withWorldGuard)
				server.getPluginManager().enablePlugin(new WorldGuardPlugin(), "WorldGuard");
			server.getPluginManager().loadPlugin(getClass().getResourceAsStream("/plugin.yml"));
			said.clear();
			steve(server, 5, 5).chat("/leave");
			steve(server, 5, 5).chat("/ml");
			assertEquals(List.of(UNKNOWN, UNKNOWN), said);
		}
	}

	@Test
	public void leaveQuitExitInAnyCasePerformTheRegionsCommand() throws Exception {
		Player steve = steve(ExampleServer.start(plugins.getRoot(), world), 5, 5);
		steve.chat("/ml tp 25 64 25");
		steve.chat("/LEAVE");
		assertEquals(25, steve.x, 0);
		// At x 25 Steve is in pvp only, so this sets pvp's command, and the two regions then send
		// him back and forth.
		steve.chat("/ml tp 5 64 5");
		steve.chat("/Quit");
		assertEquals(5, steve.x, 0);
		steve.chat("/eXit");
		assertEquals(25, steve.x, 0);
		assertFalse(said.contains(UNKNOWN));
	}

	@Test
	public void mlAnswersEachCase() throws Exception {
		Server server = ExampleServer.start(plugins.getRoot(), world);
		Player steve = steve(server, -50, -50);
		steve.chat("/ml");
		steve.chat("/ml tp 1 2 3");
		// At (15, 15) Steve is in arena and pvp, so /ml without a region is refused and both are
		// named in id order.
		steve.x = steve.z = 15;
		steve.chat("/ml tp 1 2 3");
		steve.chat("/ml pvp tp 1 2 3");
		server.dispatchCommand(said::add, "ml arena spawn");
		assertEquals(List.of("/ml [region] <cmd>", "No region found. Stand inside the region or specify it.", "/ml [region] <cmd>",
				"Standing in several regions. (Please pick one)", "Standing in  §carena, pvp", "/ml [region] <cmd>",
				"Added leave command §ctp 1 2 3  §a to region §c pvp", "You have to be a player."), said);
		// Only pvp has a leave command, so it is used and x becomes 1.
		steve.chat("/leave");
		assertEquals(1, steve.x, 0);
	}
}
