// Stand-in for the Bukkit API of a Minecraft server: only the members that QuickEffects, bStats and the console host call.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

	String header;
	boolean copyDefaults;

	public YamlConfigurationOptions header(final String value) {
		header = value;
		return this;
	}

	public YamlConfigurationOptions copyDefaults(final boolean value) {
		copyDefaults = value;
		return this;
	}

}
