/*
 * Runs a Bukkit plugin that gives the command sender one of eight potion effects (haste, health
 * boost, absorption, regeneration, fire resistance, strength, night vision and speed) through a
 * command named after each. onEnable writes the default config, stores the plugin in a static
 * field and starts bStats metrics, and onCommand then reads chat texts, titles and sound names
 * from that config through getInstance. A bare command toggles its effect at amplifier 0,
 * remembering whether it is on through VariableManager under a key of effect name plus sender. A
 * numeric argument applies that level directly, gated by a per-level permission, and leaves the
 * toggle state alone.
 */
package a78369a5e85ab4f6c99fe1fa7aabc82ac;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Serves as both the plugin entry point and a registered listener. All command handling sits in
 * onCommand, and the static helpers at the bottom turn argument arrays into lists and translate
 * '&' colour codes.
 */
public class PluginMain extends JavaPlugin implements Listener {

	/**
	 * Set once in onEnable and read through getInstance by every config lookup in onCommand. It
	 * stays null until the server enables the plugin.
	 */
	private static PluginMain instance;

	/**
	 * Runs when the server enables the plugin. The order matters because the metrics call at the
	 * end reads the instance field set in the second step.
	 */
	@Override
	public void onEnable() {
		// Copies the bundled config.yml into the data folder only when no file exists there yet.
		// An edited config is kept, and on first start the keys read in onCommand (Enable,
		// Disable_sound, No_permission and the rest) come from the bundled file.
		saveDefaultConfig();
		// Must come before the Metrics call below, which gets the plugin through getInstance and
		// would otherwise receive null.
		instance = this;
		// Registers this object with the plugin manager, passing it both as the listener and as
		// the owning plugin.
		getServer().getPluginManager().registerEvents(this, this);
		try {
			// The '&' codes in these banner strings become chat colours through color before the
			// console prints them.
			Bukkit.getConsoleSender().sendMessage(color("&b&lQuickEffects &7>> &bLoaded 0.0.1&7!"));
			Bukkit.getConsoleSender().sendMessage(color("&b&lQuickEffects &7>> &bPotion effects loding&7!"));
			// Starts bStats reporting. The second constructor argument fills bStats' service id
			// parameter and is used exactly as written.
			new Metrics(PluginMain.getInstance(), 9329);
		} catch (final Exception exception) {
			// A failure while printing the banner or starting metrics is printed and swallowed, so
			// enabling still completes.
			exception.printStackTrace();
		}
	}

	@Override
	public void onDisable() {
	}

	/**
	 * Handles all eight effect commands in one method. Each top-level if compares the command name
	 * case-insensitively and runs its own try block, and because the names differ, at most one
	 * block runs per call. Every branch casts the sender to Player and LivingEntity, so a console
	 * sender makes the cast throw, and that block's catch prints the stack trace.
	 */
	@Override
	public boolean onCommand(final CommandSender $sender, final Command $command, final String $label,
			final String[] $args) {

		// Haste maps to PotionEffectType.FAST_DIGGING. The seven blocks after this one repeat the
		// same structure with their own name, permission prefix and effect type.
		if ($command.getName().equalsIgnoreCase("haste")) {

			// Because the try covers the whole branch, any of these ends the command with only a
			// console stack trace and no reply to the player: a bad sound name in the config, a
			// non-player sender, or a number that fails to parse.
			try {

				// createList copies the String[] into a list so its emptiness can be tested. An
				// empty list means the bare command, which toggles the effect. A non-empty list
				// goes to the numeric branch further down.
				if (createList($args).isEmpty()) {
					// The bare toggle needs only the base permission. The numeric form below also
					// needs the per-level node.
					if ($sender.hasPermission("qe.haste")) {

						// The key pairs the effect name with the sender object, so each player has
						// a separate toggle for each effect. A null result is read as off and
						// leads to the enable path; any other value leads to the disable path.
						if (VariableManager.getValue(false, new ArrayList<>(Arrays.asList("haste", $sender))) == null) {

							// Stores a Boolean under the same key so the next bare call gets a
							// non-null value and takes the disable path.
							VariableManager.setValue(false, new Boolean(true),
									new ArrayList<>(Arrays.asList("haste", $sender)));
		
							// Before use, %effect% in each config string is replaced with a
							// lowercase name for chat and a capitalised one for the title, and the
							// '&' codes are coloured. A missing key turns into the text "null"
							// through String.valueOf. sendTitle takes fade-in, stay and fade-out
							// in ticks, built here from 1, 4 and 1 seconds through Duration.
							// Removing the effect first clears any existing haste, such as a
							// higher level from the numeric form, before the amplifier-0 effect is
							// added with ambient on, particles off and the icon shown.
							$sender.sendMessage(
									color(String.valueOf(getInstance().getConfig().get("Enable")).replace("%effect%",
											"haste")));
							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
											.replace("%effect%", "Haste")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());
							((LivingEntity) $sender).removePotionEffect(PotionEffectType.FAST_DIGGING);
							((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING,
									(int) Duration.fromDays(2.0).getTicks(), 0, true, false, true), true);
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);
						

						} else {

							// Writing null pairs with the null check above: the next bare /haste
							// takes the enable branch again once getValue returns null for this
							// key.
							VariableManager.setValue(false, null,
									new ArrayList<>(Arrays.asList("haste", $sender)));
							
							// The disable steps run in this order: chat message, sound, title,
							// removal. The Disable_sound name is upper-cased before Sound.valueOf,
							// so its case in the config does not matter. A name that is not a
							// Sound constant throws IllegalArgumentException, and then the title
							// and removal are skipped.
							$sender.sendMessage(
									color(String.valueOf(getInstance().getConfig().get("Disable")).replace("%effect%",
											"haste")));

							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Disable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Disable_subtitle"))
											.replace("%effect%", "Haste")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());

							((LivingEntity) $sender).removePotionEffect(PotionEffectType.FAST_DIGGING);

						}

					} else {

						// A sender without qe.haste gets the No_permission text and
						// No_permission_sound. Neither the toggle nor the effect changes.
						$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("No_permission"))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				} else if (UtilMethods.isNumber($args[0])) {

					// Reached only when the first argument passes UtilMethods.isNumber. Any other
					// first argument falls through with no reply, and arguments after the first
					// are ignored.
					Double level = Double.valueOf($args[0]);

					// Both the level node and the base node are required. The node uses
					// Math.round(level), while the amplifier uses (int)(level - 1.0), which
					// truncates toward zero. Tracing /haste 2.6: node qe.haste.3, title "haste 3",
					// amplifier (int)1.6 = 1. /haste 1 gives amplifier 0, the same level as the
					// bare toggle.
					if ($sender
							.hasPermission(
									"qe.haste." + String.valueOf(Math.round(level)))
											&& $sender.hasPermission("qe.haste")) {

						((Player) $sender)
								.sendTitle("",
										color(String.valueOf(getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "haste "
										+ String.valueOf(Math.round(level)))),
										(int) Duration.fromSeconds(1.0).getTicks(),
										(int) Duration.fromSeconds(4.0).getTicks(),
										(int) Duration.fromSeconds(1.0).getTicks());
						((LivingEntity) $sender).removePotionEffect(PotionEffectType.FAST_DIGGING);
						((LivingEntity) $sender).addPotionEffect(
								new PotionEffect(PotionEffectType.FAST_DIGGING,
								(int) Duration.fromDays(2.0).getTicks(), (int) (level - 1.0), true,
								false, true), true);
						((Player) $sender).playSound(((Entity) $sender).getLocation(), Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.0F, 1.0F);

					} else {

						// Appends the node that was checked to the No_permission text, for example
						// " &7Lacking &cqe.haste.3" for /haste 2.6, so the player sees which level
						// permission was missing.
						$sender.sendMessage(
								color(String.valueOf(getInstance().getConfig().get("No_permission")) + " &7Lacking &c" + "qe.haste." + String.valueOf(Math.round(level))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				}

			} catch (final Exception exception) {
				// Prints and swallows any exception from the haste branch. Control then continues
				// to the later name checks and the final return.
				exception.printStackTrace();
			}

		}

		// Health boost repeats the haste flow with the key and permission prefix "healthboost" and
		// PotionEffectType.HEALTH_BOOST. The chat text says "health boost" and the title says
		// "Health Boost".
		if ($command.getName().equalsIgnoreCase("healthboost")) {

			try {
				if (createList($args).isEmpty()) {

					if ($sender.hasPermission("qe.healthboost")) {

						// This effect's toggle lives under the pair ("healthboost", sender),
						// separate from haste's, so a player can have both on at once.
						if (VariableManager.getValue(false,
								new ArrayList<>(Arrays.asList("healthboost", $sender))) == null) {

							// The effect is marked on before any message or effect call, so a
							// failure later in this branch still leaves the toggle recorded as on.
							VariableManager.setValue(false, new Boolean(true),
									new ArrayList<>(Arrays.asList("healthboost", $sender)));

							$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Enable"))
									.replace("%effect%", "health boost")));
							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
											.replace("%effect%", "Health Boost")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());
							((LivingEntity) $sender).removePotionEffect(PotionEffectType.HEALTH_BOOST);
							((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST,
									(int) Duration.fromDays(2.0).getTicks(), 0, true, false, true), true);
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

						} else {

							// Resetting the key to null makes the next bare /healthboost an enable
							// again.
							VariableManager.setValue(false, null,
									new ArrayList<>(Arrays.asList("healthboost", $sender)));

							// The final removal is by effect type, so it also clears a level given
							// earlier through the numeric form.
							$sender.sendMessage(
									color(String.valueOf(getInstance().getConfig().get("Disable")).replace("%effect%",
											"health boost")));
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Disable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Disable_subtitle"))
											.replace("%effect%", "Health Boost")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());

							((LivingEntity) $sender).removePotionEffect(PotionEffectType.HEALTH_BOOST);
						}

					} else {

						// A denial changes neither the toggle state nor any active effect.
						$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("No_permission"))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				} else if (UtilMethods.isNumber($args[0])) {

					// The numeric form sends no chat message and does not update VariableManager.
					// After /healthboost 3, the stored toggle is unchanged, and the next bare call
					// follows it, taking the enable path if the key is still null.
					Double level = Double.valueOf($args[0]);

					// The title shows the rounded level, for example "Health Boost 4" for
					// /healthboost 4, while the amplifier is (int)(4 - 1.0) = 3.
					if ($sender
							.hasPermission("qe.healthboost." + String.valueOf(Math.round(level)))
									&& $sender.hasPermission("qe.healthboost")) {
						((Player) $sender).sendTitle("",
								color(String.valueOf(getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Health Boost " + String.valueOf(Math.round(level)))),
								(int) Duration.fromSeconds(1.0).getTicks(),
								(int) Duration.fromSeconds(4.0).getTicks(),
								(int) Duration.fromSeconds(1.0).getTicks());
						((LivingEntity) $sender).removePotionEffect(PotionEffectType.HEALTH_BOOST);
						((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST,
								(int) Duration.fromDays(2.0).getTicks(), (int) (level - 1.0), true,
								false, true), true);
						((Player) $sender).playSound(((Entity) $sender).getLocation(), Sound
								.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound")).toUpperCase()),
								1.0F, 1.0F);

					} else {

						// Names the missing node qe.healthboost.N after the No_permission text.
						$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("No_permission"))
								+ " &7Lacking &c" + "qe.healthboost." + String.valueOf(Math.round(level))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				}

			} catch (final Exception exception) {
				// Swallows this block's exceptions the same way as the haste block.
				exception.printStackTrace();
			}

		}

		// Absorption uses the key and prefix "absorption" and PotionEffectType.ABSORPTION, with
		// "absorption" in chat and "Absorption" in the title.
		if ($command.getName().equalsIgnoreCase("absorption")) {

			try {
				if (createList($args).isEmpty()) {

					if ($sender.hasPermission("qe.absorption")) {

						// Only a null value under ("absorption", sender) counts as off. Any stored
						// value, including the Boolean written below, counts as on.
						if (VariableManager.getValue(false,
								new ArrayList<>(Arrays.asList("absorption", $sender))) == null) {

							// Sets the flag before the effect is applied, the same ordering as the
							// other blocks.
							VariableManager.setValue(false, new Boolean(true),
									new ArrayList<>(Arrays.asList("absorption", $sender)));

							// The enable steps run in this order: chat text, title, removal,
							// addition, sound. A bad Enable_sound name therefore throws only after
							// the effect is already on.
							$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Enable"))
									.replace("%effect%", "absorption")));
							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
											.replace("%effect%", "Absorption")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());
							((LivingEntity) $sender).removePotionEffect(PotionEffectType.ABSORPTION);
							((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION,
									(int) Duration.fromDays(2.0).getTicks(), 0, true, false, true), true);
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

						} else {

							// Clearing the key here is what lets the next bare /absorption
							// re-enable the effect.
							VariableManager.setValue(false, null,
									new ArrayList<>(Arrays.asList("absorption", $sender)));

							// Removal comes last, after the message, sound and title, so an
							// exception in any of those leaves the effect in place.
							$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Disable"))
									.replace("%effect%", "absorption")));
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Disable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Disable_subtitle"))
											.replace("%effect%", "Absorption")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());

							((LivingEntity) $sender).removePotionEffect(PotionEffectType.ABSORPTION);
						}

					} else {

						// Same denial as the other effects: No_permission text and
						// No_permission_sound, with no state change.
						$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("No_permission"))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				} else if (UtilMethods.isNumber($args[0])) {

					// Double.valueOf may still throw NumberFormatException for text that isNumber
					// accepted; the catch below handles it.
					Double level = Double.valueOf($args[0]);

					// Needs qe.absorption plus qe.absorption.N, where N is Math.round(level). For
					// example, /absorption 0.4 checks qe.absorption.0 and gives amplifier
					// (int)(-0.6) = 0.
					if ($sender.hasPermission("qe.absorption." + String.valueOf(Math.round(level)))
							&& $sender.hasPermission("qe.absorption")) {

						((Player) $sender)
								.sendTitle("",
										color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
												.replace("%effect%", "Absorption "
														+ String.valueOf(Math.round(level)))),
										(int) Duration.fromSeconds(1.0).getTicks(),
										(int) Duration.fromSeconds(4.0).getTicks(),
										(int) Duration.fromSeconds(1.0).getTicks());
						((LivingEntity) $sender).removePotionEffect(PotionEffectType.ABSORPTION);
						((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION,
								(int) Duration.fromDays(2.0).getTicks(), (int) (level - 1.0), true,
								false, true), true);
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					} else {

						// The appended node in the denial uses the same rounding as the permission
						// check, so the two always name the same node.
						$sender.sendMessage(
								color(String.valueOf(getInstance().getConfig().get("No_permission")) + " &7Lacking &c"
										+ "qe.absorption." + String.valueOf(Math.round(level))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				}

			} catch (final Exception exception) {
				// Prints and swallows exceptions from the absorption branch.
				exception.printStackTrace();
			}

		}

		// Regeneration uses the key and prefix "regeneration" and PotionEffectType.REGENERATION.
		if ($command.getName().equalsIgnoreCase("regeneration")) {

			try {
				if (createList($args).isEmpty()) {

					if ($sender.hasPermission("qe.regeneration")) {
						// This lookup decides the direction of the toggle: null leads to the
						// enable path, and a stored value leads to the disable path.
						if (VariableManager.getValue(false,
								new ArrayList<>(Arrays.asList("regeneration", $sender))) == null) {

							// Marks regeneration on for this sender only; other players' entries
							// use their own sender objects in the key.
							VariableManager.setValue(false, new Boolean(true),
									new ArrayList<>(Arrays.asList("regeneration", $sender)));
							// Applies the same 2-day effect at amplifier 0 used by every bare
							// toggle, after first removing any regeneration already present.
							$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Enable"))
									.replace("%effect%", "regeneration")));
							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
											.replace("%effect%", "Regeneration")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());
							((LivingEntity) $sender).removePotionEffect(PotionEffectType.REGENERATION);
							((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,
									(int) Duration.fromDays(2.0).getTicks(), 0, true, false, true), true);
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

						} else {

							// Resets the toggle so the next bare /regeneration enables again.
							VariableManager.setValue(false, null,
									new ArrayList<>(Arrays.asList("regeneration", $sender)));

							// Sends "regeneration" through the Disable text, then plays the sound,
							// shows the title and removes the effect, in that order.
							$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Disable"))
									.replace("%effect%", "regeneration")));
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Disable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Disable_subtitle"))
											.replace("%effect%", "Regeneration")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());

							((LivingEntity) $sender).removePotionEffect(PotionEffectType.REGENERATION);

						}

					} else {

						// The denial sound comes from No_permission_sound; a name that is not a
						// Sound constant throws, after the chat text has already been sent.
						$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("No_permission"))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				} else if (UtilMethods.isNumber($args[0])) {

					// Parses the first argument; any later arguments are not read.
					Double level = Double.valueOf($args[0]);

					// For /regeneration 0, the node is qe.regeneration.0 and the amplifier is
					// (int)(0 - 1.0) = -1, which is passed to PotionEffect unchanged.
					if ($sender.hasPermission("qe.regeneration." + String.valueOf(Math.round(level)))
							&& $sender.hasPermission("qe.regeneration")) {

						((Player) $sender)
								.sendTitle("",
										color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
												.replace("%effect%", "Regeneration "
														+ String.valueOf(Math.round(level)))),
										(int) Duration.fromSeconds(1.0).getTicks(),
										(int) Duration.fromSeconds(4.0).getTicks(),
										(int) Duration.fromSeconds(1.0).getTicks());
						((LivingEntity) $sender).removePotionEffect(PotionEffectType.REGENERATION);
						((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,
								(int) Duration.fromDays(2.0).getTicks(), (int) (level - 1.0), true,
								false, true), true);
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					} else {

						// Reports qe.regeneration.N as the missing node after the No_permission
						// text.
						$sender.sendMessage(
								color(String.valueOf(getInstance().getConfig().get("No_permission")) + " &7Lacking &c"
										+ "qe.regeneration." + String.valueOf(Math.round(level))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				}

			} catch (final Exception exception) {
				// Prints and swallows exceptions from the regeneration branch.
				exception.printStackTrace();
			}

		}

		// Fire resistance uses the key and prefix "fireresistance" and
		// PotionEffectType.FIRE_RESISTANCE, shown as "fire resistance" in chat and "Fire
		// Resistance" in the title.
		if ($command.getName().equalsIgnoreCase("fireresistance")) {

			try {
				if (createList($args).isEmpty()) {

					if ($sender.hasPermission("qe.fireresistance")) {

						// The key string "fireresistance" must match the one written in both
						// setValue calls below, or the toggle would never see its own state.
						if (VariableManager.getValue(false,
								new ArrayList<>(Arrays.asList("fireresistance", $sender))) == null) {

							// Stores the on flag for fire resistance under this sender.
							VariableManager.setValue(false, new Boolean(true),
									new ArrayList<>(Arrays.asList("fireresistance", $sender)));

							// Same enable sequence as the other effects, with the removal placed
							// just before the addition so the new effect replaces the old one.
							$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Enable"))
									.replace("%effect%", "fire resistance")));
							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
											.replace("%effect%", "Fire Resistance")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());
							((LivingEntity) $sender).removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
							((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,
									(int) Duration.fromDays(2.0).getTicks(), 0, true, false, true), true);
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

						} else {

							// Nulls the key so the next bare command enables again.
							VariableManager.setValue(false, null,
									new ArrayList<>(Arrays.asList("fireresistance", $sender)));

							// The disable feedback uses the Disable, Disable_sound and
							// Disable_subtitle keys, shared by every effect and told apart only by
							// the %effect% text.
							$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Disable"))
									.replace("%effect%", "fire resistance")));
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Disable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Disable_subtitle"))
											.replace("%effect%", "Fire Resistance")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());

							((LivingEntity) $sender).removePotionEffect(PotionEffectType.FIRE_RESISTANCE);

						}

					} else {

						// Denies the bare toggle to senders without qe.fireresistance.
						$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("No_permission"))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				} else if (UtilMethods.isNumber($args[0])) {

					// Any number accepted here goes through the same rounding and truncation as
					// the other numeric branches.
					Double level = Double.valueOf($args[0]);

					// Rounds for the node, so /fireresistance 1.5 checks qe.fireresistance.2
					// (Math.round rounds half up) but applies amplifier (int)0.5 = 0.
					if ($sender.hasPermission("qe.fireresistance." + String.valueOf(Math.round(level)))
							&& $sender.hasPermission("qe.fireresistance")) {

						((Player) $sender).sendTitle("",
								color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
										.replace("%effect%", "Fire Resistance "
												+ String.valueOf(Math.round(level)))),
								(int) Duration.fromSeconds(1.0).getTicks(),
								(int) Duration.fromSeconds(4.0).getTicks(),
								(int) Duration.fromSeconds(1.0).getTicks());
						((LivingEntity) $sender).removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
						((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,
								(int) Duration.fromDays(2.0).getTicks(), (int) (level - 1.0), true,
								false, true), true);
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					} else {

						// Appends the checked fire resistance node to the denial text.
						$sender.sendMessage(
								color(String.valueOf(getInstance().getConfig().get("No_permission")) + " &7Lacking &c"
										+ "qe.fireresistance." + String.valueOf(Math.round(level))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				}

			} catch (final Exception exception) {
				// Prints and swallows exceptions from the fire resistance branch.
				exception.printStackTrace();
			}

		}

		// Strength uses the key and prefix "strength" but applies
		// PotionEffectType.INCREASE_DAMAGE.
		if ($command.getName().equalsIgnoreCase("strength")) {

			try {
				if (createList($args).isEmpty()) {

					if ($sender.hasPermission("qe.strength")) {

						// Null under ("strength", sender) leads to the enable path.
						if (VariableManager.getValue(false,
								new ArrayList<>(Arrays.asList("strength", $sender))) == null) {

							// Records strength as on for this sender.
							VariableManager.setValue(false, new Boolean(true),
									new ArrayList<>(Arrays.asList("strength", $sender)));

							// Removes any INCREASE_DAMAGE first, so a level set through /strength
							// N is replaced by amplifier 0.
							$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Enable"))
									.replace("%effect%", "strength")));
							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
											.replace("%effect%", "Strength")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());
							((LivingEntity) $sender).removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
							((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,
									(int) Duration.fromDays(2.0).getTicks(), 0, true, false, true), true);
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

						} else {

							// Clears the strength toggle.
							VariableManager.setValue(false, null,
									new ArrayList<>(Arrays.asList("strength", $sender)));

							// Chat, sound and title come first and the INCREASE_DAMAGE removal
							// comes last, the same order as the other disable paths.
							$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Disable"))
									.replace("%effect%", "strength")));
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Disable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Disable_subtitle"))
											.replace("%effect%", "Strength")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());

							((LivingEntity) $sender).removePotionEffect(PotionEffectType.INCREASE_DAMAGE);

						}

					} else {

						// A sender without qe.strength gets the plain No_permission text, without
						// any node name appended.
						$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("No_permission"))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				} else if (UtilMethods.isNumber($args[0])) {

					// The level comes only from the first argument.
					Double level = Double.valueOf($args[0]);

					// For /strength 5, the node is qe.strength.5, the title is "Strength 5" and
					// the amplifier is 4.
					if ($sender.hasPermission("qe.strength." + String.valueOf(Math.round(level)))
							&& $sender.hasPermission("qe.strength")) {

						((Player) $sender).sendTitle("",
								color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
										.replace("%effect%", "Strength "
												+ String.valueOf(Math.round(level)))),
								(int) Duration.fromSeconds(1.0).getTicks(),
								(int) Duration.fromSeconds(4.0).getTicks(),
								(int) Duration.fromSeconds(1.0).getTicks());
						((LivingEntity) $sender).removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
						((LivingEntity) $sender).addPotionEffect(
								new PotionEffect(PotionEffectType.INCREASE_DAMAGE,
								(int) Duration.fromDays(2.0).getTicks(), (int) (level - 1.0), true,
								false, true), true);
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					} else {

						// The denial names qe.strength.N so the missing level node is visible.
						$sender.sendMessage(
								color(String.valueOf(getInstance().getConfig().get("No_permission")) + " &7Lacking &c"
										+ "qe.strength." + String.valueOf(Math.round(level))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				}

			} catch (final Exception exception) {
				// Prints and swallows exceptions from the strength branch.
				exception.printStackTrace();
			}

		}

		// Night vision uses the key and prefix "nightvision" and PotionEffectType.NIGHT_VISION.
		if ($command.getName().equalsIgnoreCase("nightvision")) {

			try {
				if (createList($args).isEmpty()) {

					if ($sender.hasPermission("qe.nightvision")) {

						// Reads the per-sender night vision toggle; null means off.
						if (VariableManager.getValue(false,
								new ArrayList<>(Arrays.asList("nightvision", $sender))) == null) {

							// Flags night vision as on before it is applied.
							VariableManager.setValue(false, new Boolean(true),
									new ArrayList<>(Arrays.asList("nightvision", $sender)));

							// Chat shows "night vision" and the title shows "Night Vision", both
							// taken from the shared Enable templates.
							$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Enable"))
									.replace("%effect%", "night vision")));
							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
											.replace("%effect%", "Night Vision")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());
							((LivingEntity) $sender).removePotionEffect(PotionEffectType.NIGHT_VISION);
							((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,
									(int) Duration.fromDays(2.0).getTicks(), 0, true, false, true), true);
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

						} else {

							// Nulls the toggle so the next bare /nightvision re-enables it.
							VariableManager.setValue(false, null,
									new ArrayList<>(Arrays.asList("nightvision", $sender)));

							// Runs the standard disable sequence, ending with NIGHT_VISION
							// removal.
							$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Disable"))
									.replace("%effect%", "night vision")));
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Disable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Disable_subtitle"))
											.replace("%effect%", "Night Vision")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());

							((LivingEntity) $sender).removePotionEffect(PotionEffectType.NIGHT_VISION);

						}

					} else {

						// Denies the bare toggle to senders without qe.nightvision.
						$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("No_permission"))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				} else if (UtilMethods.isNumber($args[0])) {

					// Parses the requested level for the numeric form.
					Double level = Double.valueOf($args[0]);

					// Needs both qe.nightvision and qe.nightvision.N. The effect is applied with
					// the amplifier (int)(level - 1.0) like every other numeric branch.
					if ($sender.hasPermission("qe.nightvision." + String.valueOf(Math.round(level)))
							&& $sender.hasPermission("qe.nightvision")) {

						((Player) $sender).sendTitle("",
								color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
										.replace("%effect%", "Night Vision "
												+ String.valueOf(Math.round(level)))),
								(int) Duration.fromSeconds(1.0).getTicks(),
								(int) Duration.fromSeconds(4.0).getTicks(),
								(int) Duration.fromSeconds(1.0).getTicks());
						((LivingEntity) $sender).removePotionEffect(PotionEffectType.NIGHT_VISION);
						((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,
								(int) Duration.fromDays(2.0).getTicks(), (int) (level - 1.0), true,
								false, true), true);
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					} else {

						// Appends the rounded night vision node to the denial.
						$sender.sendMessage(
								color(String.valueOf(getInstance().getConfig().get("No_permission")) + " &7Lacking &c"
										+ "qe.nightvision." + String.valueOf(Math.round(level))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				}

			} catch (final Exception exception) {
				// Prints and swallows exceptions from the night vision branch.
				exception.printStackTrace();
			}

		}

		// Speed uses the key and prefix "speed" and PotionEffectType.SPEED.
		if ($command.getName().equalsIgnoreCase("speed")) {

			try {
				if (createList($args).isEmpty()) {

					if ($sender.hasPermission("qe.speed")) {

						// A null value under ("speed", sender) leads to the enable path.
						if (VariableManager.getValue(false,
								new ArrayList<>(Arrays.asList("speed", $sender))) == null) {

							// Marks speed as on for this sender.
							VariableManager.setValue(false, new Boolean(true),
									new ArrayList<>(Arrays.asList("speed", $sender)));

							// The enable chat line substitutes "Speed" and the disable line below
							// substitutes "speed", so the two messages differ in case.
							$sender.sendMessage(color(
									String.valueOf(getInstance().getConfig().get("Enable")).replace("%effect%", "Speed")));
							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
											.replace("%effect%", "Speed")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());
							((LivingEntity) $sender).removePotionEffect(PotionEffectType.SPEED);
							((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.SPEED,
									(int) Duration.fromDays(2.0).getTicks(), 0, true, false, true), true);
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);

						} else {

							// Clears the speed toggle.
							VariableManager.setValue(false, null,
									new ArrayList<>(Arrays.asList("speed", $sender)));

							// Disable feedback, then SPEED removal at the end.
							$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("Disable"))
									.replace("%effect%", "speed")));
							((Player) $sender).playSound(((Entity) $sender).getLocation(),
									Sound.valueOf(String.valueOf(getInstance().getConfig().get("Disable_sound"))
											.toUpperCase()),
									1.0F, 1.0F);
							((Player) $sender).sendTitle("",
									color(String.valueOf(getInstance().getConfig().get("Disable_subtitle"))
											.replace("%effect%", "Speed")),
									(int) Duration.fromSeconds(1.0).getTicks(),
									(int) Duration.fromSeconds(4.0).getTicks(),
									(int) Duration.fromSeconds(1.0).getTicks());

							((LivingEntity) $sender).removePotionEffect(PotionEffectType.SPEED);
						}

					} else {

						// Denies the bare toggle to senders without qe.speed.
						$sender.sendMessage(color(String.valueOf(getInstance().getConfig().get("No_permission"))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				} else if (UtilMethods.isNumber($args[0])) {

					// Parses the speed level from the first argument.
					Double level = Double.valueOf($args[0]);

					// For /speed 3, the node is qe.speed.3 and the amplifier is 2. The base
					// qe.speed is checked second but is still required.
					if ($sender.hasPermission(
							"qe.speed." + String.valueOf(Math.round(level))) && $sender.hasPermission("qe.speed")) {

						((Player) $sender)
								.sendTitle(
										"", color(String.valueOf(getInstance().getConfig().get("Enable_subtitle"))
												.replace("%effect%", "Speed " + String.valueOf(Math.round(level)))),
										(int) Duration.fromSeconds(1.0).getTicks(),
										(int) Duration.fromSeconds(4.0).getTicks(),
										(int) Duration.fromSeconds(1.0).getTicks());
						((LivingEntity) $sender).removePotionEffect(PotionEffectType.SPEED);
						((LivingEntity) $sender).addPotionEffect(new PotionEffect(PotionEffectType.SPEED,
								(int) Duration.fromDays(2.0).getTicks(), (int) (level - 1.0), true,
								false, true), true);
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("Enable_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					} else {

						// Names the missing qe.speed.N node in the denial.
						$sender.sendMessage(
								color(String.valueOf(getInstance().getConfig().get("No_permission")) + " &7Lacking &c"
										+ "qe.speed." + String.valueOf(Math.round(level))));
						((Player) $sender).playSound(((Entity) $sender).getLocation(),
								Sound.valueOf(String.valueOf(getInstance().getConfig().get("No_permission_sound"))
										.toUpperCase()),
								1.0F, 1.0F);

					}

				}

			} catch (final Exception exception) {
				// Prints and swallows exceptions from the speed branch.
				exception.printStackTrace();
			}

		}

		// Reached after whichever block matched, or directly for a name none of them handle.
		// Returning true keeps Bukkit from showing usage text for any outcome, including denied or
		// failed commands.
		return true;
	}

	public static void procedure(final String name, final List<?> $args) throws Exception {
	}

	public static Object function(final String name, final List<?> $args) throws Exception {
		return null;
	}

	/**
	 * Turns any input into a new List. Arrays are copied element by element through
	 * java.lang.reflect.Array, so primitive arrays work too; collections are copied with addAll;
	 * and any other object becomes a one-element list. onCommand passes the String[] of arguments,
	 * so an empty array gives an empty list. A null input throws NullPointerException at getClass.
	 */
	private static List<Object> createList(final Object $object) {
		List<Object> list = new ArrayList<>();
		if ($object.getClass().isArray()) {
			// Array.get boxes primitive elements, so an int[] {1, 2} gives a list of two Integer
			// objects.
			int length = Array.getLength($object);
			for (int i = 0; i < length; i++) {
				list.add(Array.get($object, i));
			}
			return list;
		} else if ($object instanceof Collection) {
			// Copies the elements instead of wrapping the collection, so later changes to the
			// source do not show in the returned list.
			list.addAll((Collection<?>) $object);
		} else {
			// A single non-array, non-collection value, such as one String, becomes the only
			// element.
			list.add($object);
		}
		return list;
	}

	/**
	 * Translates '&' followed by a valid colour or format code into the section-sign form
	 * Minecraft renders. For example, "&b&lQuickEffects" becomes aqua bold text. A null input
	 * returns null instead of throwing.
	 */
	private static String color(final String text) {
		return text != null ? ChatColor.translateAlternateColorCodes('&', text) : null;
	}
	
	/**
	 * Gives static code access to the enabled plugin for config lookups. It returns null before
	 * onEnable has run.
	 */
	public static PluginMain getInstance() {
		return instance;
	}

}
