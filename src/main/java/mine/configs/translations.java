/*
 * Holds the loaded language file as shared static state; get loads it lazily and save writes it
 * back. The constructor must run first to store the plugin. reload reaches the data folder, the
 * language setting and the bundled resource through it, and fails while the plugin is still unset.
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

public class translations {

	private static MainClass main;
	public translations(MainClass pl) {
		main = pl;
	}

	private static FileConfiguration translations = null;
	private static File translationsFile = null;

	@SuppressWarnings("resource")
	public static void reload() {
		// The path is fixed on the first load from the language setting, so later reloads reread
		// that same file. For example, language en gives language/en.yml under the data folder.
		if (translationsFile == null) {
			translationsFile = new File(main.getDataFolder() + File.separator + "language", main.getConfig().get("language") + ".yml");			
		}
		translations = YamlConfiguration.loadConfiguration(translationsFile);

		Reader defConfigStream = null;
		try {
			defConfigStream = new InputStreamReader(main.getResource(main.getConfig().get("language") + ".yml"), "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Keys missing from the file fall back to the bundled resource of the same name. The
		// reader stays null only when the UTF8 encoding is rejected.
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			translations.setDefaults(defConfig);
		}
	}

	public static FileConfiguration get() {
		if (translations == null) {
			reload();
		}
		return translations;
	}

	public static void save() {
		// Does nothing before the first load, because there is no file path yet.
		if (translations == null || translationsFile == null) {
			return;
		}
		try {
			get().save(translationsFile);
		} catch (IOException ex) {
			main.getLogger().log(Level.SEVERE, "Could not save config to " + translationsFile, ex);
		}
	}

}
