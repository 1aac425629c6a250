// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static ScoreboardManager getScoreboardManager() {
		// This stub gives a new manager on every call, unlike Bukkit, which returns the server's
		// one.
		return new ScoreboardManager();
	}
}
