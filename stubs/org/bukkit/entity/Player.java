// Stand-in for the Bukkit API: a player, whose messages go to the server's console.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final PrintStream out;
	private boolean op;

	public Player(String name, Location location, PrintStream out) {
		super(location, null, null);
		this.name = name;
		this.out = out;
	}

	/**
	 * Ops get every permission and others none; Bukkit also applies each permission's default.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void sendMessage(String message) {
		out.println(name + ": " + message);
	}
}
