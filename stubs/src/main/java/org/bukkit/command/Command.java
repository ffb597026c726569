// Stand-in for the Bukkit API of a Minecraft server: only the members that QuickEffects, bStats and the console host call.
package org.bukkit.command;

public class Command {

	private final String name;

	public Command(final String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
