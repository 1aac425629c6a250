/*
 * Suggests /live arguments, to players only. For the first argument it offers help plus each
 * subcommand the sender has permission for. For the second argument after set, it offers twitch
 * and/or youtube according to the set permissions.
 */
package mine.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class tabComplete implements TabCompleter {

	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		if (cmd.getName().equalsIgnoreCase("live") && (sender instanceof Player)) {                         //if command is live and instance of player

			if (args.length == 1) {
				List<String> list = new ArrayList<String>();
				// help is always offered, matching the command, which needs no permission for it.
				list.add("help");

				if (sender.hasPermission("live.add")) {
					list.add("add");
				}

				if (sender.hasPermission("live.remove")) {
					list.add("remove");
				}

				if (sender.hasPermission("live.set")) {
					list.add("set");

					if (args.length == 2) {
						if (sender.hasPermission("live.set.twitch")) {
							list.add("twitch");
						}
						if (sender.hasPermission("live.set.youtube")) {
							list.add("youtube");
						}
					}
				}

				if (sender.hasPermission("live.twitch")) {
					list.add("twitch");
				}
				if (sender.hasPermission("live.youtube")) {
					list.add("youtube");
				}
				return list;
			}
			if (args.length == 2 && args[0].equalsIgnoreCase("set")) {
				List<String> list = new ArrayList<String>();
				if (sender.hasPermission("live.set.twitch")) {
					list.add("twitch");
				}
				if (sender.hasPermission("live.set.youtube")) {
					list.add("youtube");
				}
				return list;
			}
		}
		// Returning null lets Bukkit fall back to its default suggestions, which are online player
		// names.
		return null;
	}
}
