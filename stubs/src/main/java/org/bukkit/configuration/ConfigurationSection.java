// Stand-in for the Minecraft server's Bukkit API: a section of a YAML file; get reads a dotted path ("Bob.twitch").
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationSection {
	protected final Map<String, Object> values = new LinkedHashMap<>();

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return values.get(path);
		}
		return values.get(path.substring(0, dot)) instanceof ConfigurationSection section ? section.get(path.substring(dot + 1)) : null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * Unlike Bukkit, a numeric string such as "15" gives 0 here.
	 */
	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection section ? section : null;
	}

	/**
	 * Unlike Bukkit, a dotted path is stored as one literal key rather than split into nested
	 * sections.
	 */
	public void set(String path, Object value) {
		if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}

	protected void load(Map<?, ?> map) {
		map.forEach((key, value) -> {
			if (value instanceof Map<?, ?> child) {
				createSection(String.valueOf(key)).load(child);
			} else {
				set(String.valueOf(key), value);
			}
		});
	}

	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		values.forEach((key, value) -> map.put(key, value instanceof ConfigurationSection section ? section.toMap() : value));
		return map;
	}
}
