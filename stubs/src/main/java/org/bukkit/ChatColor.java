// Stand-in for the Bukkit API of a Minecraft server: only the members that QuickEffects, bStats and the console host call.
package org.bukkit;

public final class ChatColor {

	private static final char COLOR_CHAR = '\u00A7';

	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

	public static String translateAlternateColorCodes(final char altColorChar, final String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) > -1) {
				chars[i] = COLOR_CHAR;
			}
		}
		return new String(chars);
	}

}
