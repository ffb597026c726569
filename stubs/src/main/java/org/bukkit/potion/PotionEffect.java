// Stand-in for the Bukkit API of a Minecraft server: only the members that QuickEffects, bStats and the console host call.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;
	private final boolean ambient;
	private final boolean particles;
	private final boolean icon;

	public PotionEffect(final PotionEffectType type, final int duration, final int amplifier, final boolean ambient,
			final boolean particles, final boolean icon) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.particles = particles;
		this.icon = icon;
	}

	public PotionEffectType getType() {
		return type;
	}

	/**
	 * This text differs from Bukkit's, and the test output expects this form.
	 */
	@Override
	public String toString() {
		return type + " amplifier " + amplifier + " for " + duration + " ticks (ambient " + ambient + ", particles "
				+ particles + ", icon " + icon + ")";
	}

}
