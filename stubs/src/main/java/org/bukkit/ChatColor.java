// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	DARK_GREEN('2'), GREEN('a'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/**
	 * Unlike Bukkit, uppercase codes such as &B stay untranslated.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", "\u00a7$1");
	}
}
