/*
 * Plugin entry point that wires the pieces together and runs the periodic rebroadcast. onEnable
 * first hands the plugin to both config holders, because every later step may load them. It then
 * writes config.yml with its defaults, registers the command executor, the tab completer and the
 * join listener, and starts the timer. Last, it saves the language file with defaults copied in.
 * The timer advances each live player's minute count; when the count reaches the reset setting, it
 * broadcasts the live message again and restarts the count at 0.
 */
package mine.main;

import mine.commands.commands;
import mine.commands.tabComplete;
import mine.configs.translations;
import mine.configs.users;

import mkremins.fanciful.FancyMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin {

	public void onEnable(){
		configs();
		getConfig().options().copyDefaults(true);
		saveConfig();    
		getCommand("live").setExecutor(new commands());
		getCommand("live").setTabCompleter(new tabComplete());
		Bukkit.getServer().getPluginManager().registerEvents(new scores(), this);
		timer();
		translations.get().options().copyDefaults(true);
		translations.save();
	}

	private void timer() { //Runs once a minute
		// 1200 ticks is one minute at the normal 20 ticks per second, and the first run also waits
		// that long.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				int timer = getConfig().getInt("reset"); //get time in minutes from config

				for (Player player : Bukkit.getServer().getOnlinePlayers()) {

					// The count goes up before it is checked. With reset 30, a player who goes
					// live at 0 is rebroadcast on the 30th run, about 30 minutes later.
					if (scores.getScore("LiveYoutube", player) >= 0) { //if live increase score
						scores.setScore("LiveYoutube", player, scores.getScore("LiveYoutube", player) + 1);
					}

					if (scores.getScore("LiveTwitch", player) >= 0) { //same here
						scores.setScore("LiveTwitch", player, scores.getScore("LiveTwitch", player) + 1);
					}


					// For a reset of zero or more, a score of -1 never matches, so only live
					// players are rebroadcast.
					if (scores.getScore("LiveTwitch", player) >= timer) { //if timer minutes pass, rebroadcast message
						for (Player p : Bukkit.getServer().getOnlinePlayers()) { //Broadcast
							String twitch = ChatColor.translateAlternateColorCodes('&', translations.get().getString("message-twitch"));
							twitch = twitch.replaceAll("%channel%", player.getName());

							p.sendMessage(twitch);
							link(player, p, ".twitch");
						}
						scores.setScore("LiveTwitch", player, 0); //reset score
					}

					if (scores.getScore("LiveYoutube", player) >= timer) { //same here
						for (Player p : Bukkit.getServer().getOnlinePlayers()) { //Broadcast
							String youtube = ChatColor.translateAlternateColorCodes('&', translations.get().getString("message-youtube"));
							youtube = youtube.replaceAll("%channel%", player.getName());

							p.sendMessage(youtube);
							link(player, p, ".youtube");
						}
						scores.setScore("LiveYoutube", player, 0);
					}
				}

			}
		}, 1200, 1200);
	}

	private void configs() {
		new translations(this);
		new users(this);
	}
	
	/**
	 * Builds a clickable [Link] from the player's stored channel, the same way as the helper in
	 * the command class.
	 */
	private void link(Player player, Player receiver, String type) {
		String channel = users.get().getString(player.getName() + type);
		if (type.equalsIgnoreCase(".twitch")) {
			type = "https://www.twitch.tv/";
		} 
		if (type.equalsIgnoreCase(".youtube")) {
			type = "https://www.youtube.com/channel/";
		}
		new FancyMessage(ChatColor.GREEN + "[Link]")
			.link(type + channel)
			.send(receiver);
	}

}
