// Stand-in for the Minecraft server's Bukkit API: a configuration saved as YAML, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection {
	private FileConfiguration defaults;

	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Options options() {
		return new Options();
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(toMap(), writer);
		}
	}

	public class Options {
		/**
		 * Unlike Bukkit, this copies the top-level defaults once, at this call, instead of setting
		 * a lasting flag.
		 */
		public void copyDefaults(boolean copy) {
			if (copy && defaults != null) {
				defaults.values.forEach(values::putIfAbsent);
			}
		}
	}
}
