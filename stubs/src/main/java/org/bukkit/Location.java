// Stand-in for the Bukkit API of a Minecraft server: only the members that QuickEffects, bStats and the console host call.
package org.bukkit;

public class Location {
}
