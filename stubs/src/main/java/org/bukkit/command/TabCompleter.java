// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
	List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args);
}
