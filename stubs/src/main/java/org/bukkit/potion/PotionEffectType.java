// Stand-in for the Bukkit API of a Minecraft server: only the members that QuickEffects, bStats and the console host call.
package org.bukkit.potion;

/**
 * An enum here; Bukkit's PotionEffectType is a class.
 */
public enum PotionEffectType {
	ABSORPTION, FAST_DIGGING, FIRE_RESISTANCE, HEALTH_BOOST, INCREASE_DAMAGE, NIGHT_VISION, REGENERATION, SPEED
}
