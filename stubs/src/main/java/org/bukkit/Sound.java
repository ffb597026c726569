// Stand-in for the Bukkit API of a Minecraft server: only the members that QuickEffects, bStats and the console host call.
package org.bukkit;

public enum Sound {
	BLOCK_NOTE_BLOCK_BASS, ENTITY_PLAYER_LEVELUP, ENTITY_VILLAGER_NO
}
