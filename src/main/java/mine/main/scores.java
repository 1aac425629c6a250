/*
 * Keeps each player's live state in two dummy scoreboard objectives, LiveYoutube and LiveTwitch,
 * on a private scoreboard given at join. A score of -1 means off; 0 or more counts minutes since
 * the last broadcast. The static getter and setter read and write the entry under the player's
 * name.
 */
package mine.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class scores implements Listener{ //Gives each joining player a scoreboard with the live objectives
	
	@EventHandler
	public void scoreboard(PlayerJoinEvent e) {
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		// The board is new, so neither objective exists yet and both blocks always run.
		Scoreboard board = manager.getNewScoreboard();
		if (board.getObjective("LiveYoutube") == null) {
			board.registerNewObjective("LiveYoutube", "dummy");
			e.getPlayer().setScoreboard(board);
			board.getObjective("LiveYoutube").getScore(e.getPlayer()).setScore(-1);
		}
		if (board.getObjective("LiveTwitch") == null) {
			board.registerNewObjective("LiveTwitch", "dummy");
			e.getPlayer().setScoreboard(board);
			board.getObjective("LiveTwitch").getScore(e.getPlayer()).setScore(-1);
		}
	}
	
	public static int getScore(String scoreboard, Player player) { //get player score
		
		// Expects the player's current scoreboard to hold the objective, as set on join. Otherwise
		// getObjective returns null and the call throws a NullPointerException.
		Objective ob = player.getScoreboard().getObjective(scoreboard);
		Score score = ob.getScore(player.getName());
		
		return score.getScore();
	}
	
	public static void setScore(String scoreboard, Player player, int score) { //Set player score
		
		Objective ob = player.getScoreboard().getObjective(scoreboard);
		Score scor = ob.getScore(player.getName());
		scor.setScore(score);
		
	}
	
}
