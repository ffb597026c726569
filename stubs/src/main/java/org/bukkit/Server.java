// Stand-in for the Bukkit API of a Minecraft server: only the members that QuickEffects, bStats and the console host call.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();

	CommandSender getConsoleSender();

}
