// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {
	private Scoreboard scoreboard;

	public Player(String name, boolean op) {
		super(name, op);
	}

	/**
	 * This is null until set, unlike Bukkit, which gives the main scoreboard.
	 */
	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
