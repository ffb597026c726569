// Stand-in for a Minecraft server running the Bukkit API: a console host that loads one plug-in jar and serves one player.
package standin;

import java.io.PrintStream;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ConsolePlayer implements Player {

	private final String name;
	private final Set<String> permissions;
	private final PrintStream out;
	private final Location location = new Location();
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);

	public ConsolePlayer(final String name, final Set<String> permissions, final PrintStream out) {
		this.name = name;
		this.permissions = permissions;
		this.out = out;
	}

	@Override
	public void sendMessage(final String message) {
		out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(final String permission) {
		// Only the start-up names count; unlike Bukkit, operator status and permission defaults
		// are ignored.
		return permissions.contains(permission);
	}

	@Override
	public Location getLocation() {
		// Unlike Bukkit, which returns a copy, each call gives the same instance, so caller
		// changes stick.
		return location;
	}

	@Override
	public boolean addPotionEffect(final PotionEffect effect, final boolean force) {
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override
	public void removePotionEffect(final PotionEffectType type) {
		effects.remove(type);
	}

	@Override
	public void sendTitle(final String title, final String subtitle, final int fadeIn, final int stay,
			final int fadeOut) {
		out.println("[" + name + " title] " + title + " | " + subtitle + " (" + fadeIn + "/" + stay + "/" + fadeOut
				+ " ticks)");
	}

	@Override
	public void playSound(final Location location, final Sound sound, final float volume, final float pitch) {
		out.println("[" + name + " sound] " + sound);
	}

	public void printEffects() {
		out.println("[" + name + " effects] " + effects.values());
	}

}
