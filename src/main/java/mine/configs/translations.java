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

public class translations {

	private static MainClass main;
	public translations(MainClass pl) {
		main = pl;
	}

	private static FileConfiguration transtations = null;
	private static File transtationsFile = null;

	@SuppressWarnings("resource")
	public static void reload() {
		if (transtationsFile == null) {
			transtationsFile = new File(main.getDataFolder() + File.separator + "language", main.getConfig().get("language") + ".yml");			
		}
		transtations = YamlConfiguration.loadConfiguration(transtationsFile);

		Reader defConfigStream = null;
		try {
			defConfigStream = new InputStreamReader(main.getResource(main.getConfig().get("language") + ".yml"), "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			transtations.setDefaults(defConfig);
		}
	}

	public static FileConfiguration get() {
		if (transtations == null) {
			reload();
		}
		return transtations;
	}

	public static void save() {
		if (transtations == null || transtationsFile == null) {
			return;
		}
		try {
			get().save(transtationsFile);
		} catch (IOException ex) {
			main.getLogger().log(Level.SEVERE, "Could not save config to " + transtationsFile, ex);
		}
	}

}
