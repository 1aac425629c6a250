/*
 * Handles the /live command for players only; console senders get no reply. The first argument
 * picks a subcommand, and each one is checked against its own permission. add, remove and set edit
 * the users configuration and save it, and the sender's reply text comes from the translations
 * configuration. twitch and youtube switch the sender's live score between -1 (off) and 0 (on);
 * switching on broadcasts a message and a clickable link to every online player. From 0 upward,
 * the once-a-minute timer in the main class advances the score and rebroadcasts.
 */
package mine.commands;

import mine.configs.translations;
import mine.configs.users;
import mine.main.scores;

import mkremins.fanciful.FancyMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class commands implements CommandExecutor {

	/**
	 * Added only to replies sent back to the sender; broadcasts to other players go out without
	 * it.
	 */
	private String prefix = ChatColor.DARK_GREEN + "[Live] ";

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player player = (Player) sender;
		// Any exception is caught below and ends the command with false, for example an
		// ArrayIndexOutOfBoundsException when add, remove or set get too few arguments.
		try {
			if (cmd.getName().equalsIgnoreCase("live")) {
				if (args.length >= 1) {

					// The subcommands are tested one after another without else, but each one
					// compares args[0] to a different word, so at most one of them runs.
					if (args[0].equalsIgnoreCase("reload") && sender.hasPermission("live.reload")) {
						users.reload();
						translations.reload();
						player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', translations.get().getString("reload")));
					}

					if (args[0].equalsIgnoreCase("add") && sender.hasPermission("live.add")) {
						// Creates an empty section keyed by the given name. set later fills its
						// twitch or youtube key, and link reads them back as name.twitch or
						// name.youtube.
						users.get().createSection(args[1]);
						users.save();
						String add = ChatColor.translateAlternateColorCodes('&', translations.get().getString("add"));
						add = add.replaceAll("%player%", args[1]);

						player.sendMessage(prefix + ChatColor.RESET + add);
					}

					if (args[0].equalsIgnoreCase("remove") && sender.hasPermission("live.remove")) {
						// Setting the path to null deletes the whole section, with both channels.
						users.get().set(args[1], null);
						users.save();
						String remove = ChatColor.translateAlternateColorCodes('&', translations.get().getString("remove"));
						remove = remove.replaceAll("%player%", args[1]);

						player.sendMessage(prefix + ChatColor.RESET + remove);
					}

					if (args[0].equalsIgnoreCase("set")) {
						if (args[1].equalsIgnoreCase("twitch") && sender.hasPermission("live.set.twitch")) {
							// If no section was added for that name, nothing changes and no reply
							// is sent, so add must come before set.
							ConfigurationSection cs = users.get().getConfigurationSection(args[2]);
							if (cs != null) {
								cs.set("twitch", args[3]);

								String set = ChatColor.translateAlternateColorCodes('&', translations.get().getString("set"));
								set = set.replaceAll("%player%", args[2]);
								set = set.replaceAll("%type%", args[1]);

								player.sendMessage(prefix + ChatColor.RESET + set);

								users.save();
							}
						}

						if (args[1].equalsIgnoreCase("youtube") && sender.hasPermission("live.set.youtube")) {
							ConfigurationSection cs = users.get().getConfigurationSection(args[2]);
							if (cs != null) {
								cs.set("youtube", args[3]);

								String set = ChatColor.translateAlternateColorCodes('&', translations.get().getString("set"));
								set = set.replaceAll("%player%", args[2]);
								set = set.replaceAll("%type%", args[1]);

								player.sendMessage(prefix + ChatColor.RESET + set);

								users.save();
							}
						}
					}

					if (args[0].equalsIgnoreCase("twitch") && sender.hasPermission("live.twitch")) {
						// -1 means not live. Going live broadcasts once and starts the minute
						// count at 0. Any other value means already live, so the same command
						// switches back off.
						if (scores.getScore("LiveTwitch", player) == -1) {							
							for (Player p : Bukkit.getServer().getOnlinePlayers()) { //Broadcast
								String twitch = ChatColor.translateAlternateColorCodes('&', translations.get().getString("message-twitch"));
								twitch = twitch.replaceAll("%channel%", player.getName());

								p.sendMessage(twitch);
								// The link always uses the sender's own stored channel, not the
								// receiver's.
								link(player, p, ".twitch");
							}
							scores.setScore("LiveTwitch", player, 0);
						} else {
							scores.setScore("LiveTwitch", player, -1);
						}
					}

					if (args[0].equalsIgnoreCase("youtube") && sender.hasPermission("live.youtube")) {
						if (scores.getScore("LiveYoutube", player) == -1) {
							for (Player p : Bukkit.getServer().getOnlinePlayers()) { //Broadcast
								String youtube = ChatColor.translateAlternateColorCodes('&', translations.get().getString("message-youtube"));
								youtube = youtube.replaceAll("%channel%", player.getName());

								p.sendMessage(youtube);
								link(player, p, ".youtube");
							}
							scores.setScore("LiveYoutube", player, 0);
						} else {
							scores.setScore("LiveYoutube", player, -1);
						}
					}

					if (args[0].equalsIgnoreCase("help")) {
						player.sendMessage(help());
					}

					return false;
				} else {
					player.sendMessage(help());
					return true;
				}
			}

		} catch (Exception e) {
			return false;
		}
		return false;
	}

	private String help() { //Create string for usage menu
		return ChatColor.GREEN + "Live:" +
				"\n  /live add [User]" +
				"\n  /live set <youtube/twitch> [User] [Channel name]" +
				"\n  /live remove [User]" +
				"\n  /live twitch" +
				"\n  /live youtube";
	}

	/**
	 * Reads the stored channel at the player's name plus type; for example, Steve with .youtube
	 * reads Steve.youtube. It then replaces type with that site's base address, so the link is the
	 * base plus the channel. The main class has an identical helper for the timed rebroadcasts.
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
