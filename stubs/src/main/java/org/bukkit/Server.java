// Stand-in for the Minecraft server, its plugin manager and its scheduler: it starts the plug-in that plugin.yml
// names, then runs typed lines: "join NAME [op]", "NAME /live ARGS", "/live ARGS" (console), "tab NAME /live ARGS", "wait MINUTES".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private record Task(Runnable task, long first, long period) {
	}

	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private final CommandSender console = new CommandSender("console", true);
	private long tick;

	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString(), new Command(name.toString()));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, description.get("name").toString()));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.type(line);
		}
	}

	public void type(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ", 2);
		switch (words[0]) {
		case "join" -> {
			String[] join = words[1].split(" ");
			Player player = new Player(join[0], join.length > 1 && join[1].equals("op"));
			players.put(join[0], player);
			callEvent(new PlayerJoinEvent(player));
		}
		case "wait" -> {
			for (long end = tick + Long.parseLong(words[1]) * 1200; tick < end;) {
				tick++;
				for (Task task : tasks) {
					if (tick >= task.first && (tick - task.first) % task.period == 0) {
						task.task.run();
					}
				}
			}
		}
		case "tab" -> {
			String[] tab = words[1].split(" ", 2);
			String[] args = tab[1].substring(1).split(" ", -1);
			System.out.println(commands.get(args[0]).tabComplete(players.get(tab[0]), args[0], Arrays.copyOfRange(args, 1, args.length)));
		}
		default -> {
			CommandSender sender = line.startsWith("/") ? console : players.get(words[0]);
			String[] args = (line.startsWith("/") ? line : words[1]).substring(1).split(" ");
			commands.get(args[0]).execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
		}
		}
	}

	private void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Returns the server itself, unlike Bukkit, which returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Returns the server itself, unlike Bukkit, which returns a BukkitScheduler.
	 */
	public Server getScheduler() {
		return this;
	}

	/**
	 * Ticks advance only through "wait" lines, unlike Bukkit, whose scheduler runs on the server's
	 * own clock.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, tick + delay, period));
		return tasks.size();
	}
}
