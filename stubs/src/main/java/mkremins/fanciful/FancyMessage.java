// Stand-in for Fanciful: builds a clickable chat message as JSON and sends it to a player.
package mkremins.fanciful;

import org.bukkit.entity.Player;

public class FancyMessage {
	private final String text;
	private String url;

	public FancyMessage(String text) {
		this.text = text;
	}

	public FancyMessage link(String url) {
		this.url = url;
		return this;
	}

	public void send(Player player) {
		player.sendMessage("{\"text\":" + quote(text) + ",\"clickEvent\":{\"action\":\"open_url\",\"value\":" + quote(url) + "}}");
	}

	private static String quote(String value) {
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
