package org.bukkit;

import java.util.regex.Pattern;

// Stand-in for the Bukkit server API: the chat colours that the plug-in sends.
public enum ChatColor {
	GREEN('a'), RED('c');
	
	private final char code;
	
	ChatColor(char code) {
		this.code = code;
	}
	
	@Override
	public String toString() {
		return "\u00A7" + code;
	}
	
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Keeps the code's case, unlike Bukkit, which lowers it.
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00A7$1");
	}
}
