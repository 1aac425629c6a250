/*
 * Uses the same lazy, static load-and-save pattern as the translations holder, here for
 * users/users.yml under the data folder, with the bundled users.yml as defaults. Each top-level
 * section is a user name with optional twitch and youtube channel keys. The constructor must run
 * before any other call.
 */
package mine.configs;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;

import mine.main.MainClass;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class users {

	private static MainClass main;
	public users(MainClass pl) {
		main = pl;
	}

	private static FileConfiguration users = null;
	private static File usersFile = null;

	@SuppressWarnings("resource")
	public static void reload() {
		if (usersFile == null) {
			usersFile = new File(main.getDataFolder() + File.separator + "users", "users.yml");			
		}
		// Replaces the whole in-memory configuration, so any edits not yet saved are dropped.
		users = YamlConfiguration.loadConfiguration(usersFile);

		Reader defConfigStream = null;
		try {
			defConfigStream = new InputStreamReader(main.getResource("users.yml"), "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			users.setDefaults(defConfig);
		}
	}

	public static FileConfiguration get() {
		if (users == null) {
			reload();
		}
		return users;
	}

	public static void save() {
		// Does nothing until the file has been loaded once and its path is known.
		if (users == null || usersFile == null) {
			return;
		}
		try {
			get().save(usersFile);
		} catch (IOException ex) {
			main.getLogger().log(Level.SEVERE, "Could not save config to " + usersFile, ex);
		}
	}

}
