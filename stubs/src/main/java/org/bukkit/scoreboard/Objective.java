// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Objective {
	private final Map<String, Score> scores = new HashMap<>();

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, e -> new Score());
	}

	public Score getScore(Player player) {
		return getScore(player.getName());
	}
}
