// Stand-in for the Minecraft server's Bukkit API: reads YAML with SnakeYAML; a missing or empty file is an empty configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) {
			return new YamlConfiguration();
		}
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			// Bukkit logs read errors and returns an empty configuration instead of throwing.
			throw new UncheckedIOException(e);
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		if (new Yaml().load(reader) instanceof Map<?, ?> map) {
			config.load(map);
		}
		return config;
	}
}
