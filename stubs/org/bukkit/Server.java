// Stand-in for a Minecraft server: enables the plug-in that plugin.yml names and plays it from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final Map<String, Player> players = new HashMap<>();
	private final List<String> commands = new ArrayList<>();
	private final PrintStream out;
	private final JavaPlugin plugin;

	public Server(PrintStream out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		String main = null;
		try (BufferedReader yml = new BufferedReader(new InputStreamReader(
				Server.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8))) {
			for (String line; (line = yml.readLine()) != null;) {
				if (line.startsWith("main:")) {
					main = line.substring(5).trim();
				} else if (line.matches("  \\w+:")) {
					// Any key indented by two spaces and made of word characters counts as a
					// command, whatever section holds it, while Bukkit reads plugin.yml as YAML.
					commands.add(line.trim().replace(":", ""));
				}
			}
		}
		plugin = (JavaPlugin) Class.forName(main).newInstance();
		// Permissions that plugin.yml declares are never registered here, unlike in Bukkit, so
		// only the ones the plug-in adds itself exist.
		plugin.onEnable();
		out.println("Enabled " + main);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.console(line);
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void console(String line) {
		String[] a = line.trim().split("\\s+");
		if (a[0].equals("op")) {
			player(a[1]).setOp(true);
		} else if (a[0].equals("set")) {
			String[] type = (a[4] + ":0").split(":");
			at(a, 1).getBlock().setTypeIdAndData(Integer.parseInt(type[0]), Byte.parseByte(type[1]), true);
		} else if (a[0].equals("block")) {
			Block block = at(a, 1).getBlock();
			out.println(a[1] + " " + a[2] + " " + a[3] + " " + block.getTypeId() + ":" + block.getData());
		} else if (a[0].equals("wait")) {
			scheduler.pass(Long.parseLong(a[1]));
		} else if (a[1].equals("move")) {
			Player player = player(a[0]);
			player.teleport(at(a, 2));
			pluginManager.callEvent(new PlayerMoveEvent(player));
		} else if (a[1].equals("throw")) {
			EntityType type = EntityType.valueOf(a[2].toUpperCase());
			pluginManager.callEvent(new ProjectileHitEvent(
					new Projectile(at(a, 3), at(a, 6).toVector(), type, player(a[0]))));
			if (type == EntityType.EGG) {
				// Every egg raises a spawn event here, while in the game only some thrown eggs
				// hatch a chicken.
				CreatureSpawnEvent spawn = new CreatureSpawnEvent(CreatureSpawnEvent.SpawnReason.EGG);
				pluginManager.callEvent(spawn);
				out.println(spawn.isCancelled() ? "The chicken's spawn was cancelled" : "A chicken hatched");
			}
		} else if (a[1].startsWith("/") && commands.contains(a[1].substring(1).toLowerCase())) {
			plugin.onCommand(player(a[0]), new Command(), a[1].substring(1), Arrays.copyOfRange(a, 2, a.length));
		} else {
			out.println("Unknown command");
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 0.5, 65, 0.5), out));
	}

	private Location at(String[] a, int i) {
		return new Location(world, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]));
	}
}
