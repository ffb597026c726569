/*
 * Checks a plugin by loading it once into a console-backed server and sending command lines as
 * fake players. Each player has a permission set and writes its chat, title, sound and effect
 * lines to a shared buffer. The server and its console capture are static, built in load before
 * any test runs. The plugin's state therefore carries across test methods. The run helper clears
 * the buffer, dispatches one line and returns only that command's output as UTF-8 text.
 */
package a78369a5e85ab4f6c99fe1fa7aabc82ac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import standin.ConsolePlayer;
import standin.ConsoleServer;

class PluginMainTest {

	/**
	 * Chat line expected when a command is denied; levelNeedsBothPermissions appends the missing
	 * node to it for one case.
	 */
	private static final String NO_PERMISSION = "[Player] §cYou do not have permission to do that!";

	/**
	 * Because the field is static, JUnit makes one directory for the whole class, and the plugins
	 * loaded in load write their config files there.
	 */
	@TempDir
	static File plugins;

	/**
	 * Collects only the server's own output; loadingSavesConfigPrintsBannerAndStartsMetrics is the
	 * only test that reads it.
	 */
	private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private static ConsoleServer server;

	/**
	 * JUnit creates a new instance for each test method by default, so every test gets a fresh
	 * buffer that all its players share.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeAll
	static void load() throws Exception {
		server = new ConsoleServer(new PrintStream(console, true, "UTF-8"));
		server.load(PluginMainTest.class.getClassLoader(), plugins);
	}

	/**
	 * Called with no arguments, it gives a player with an empty permission set.
	 */
	private ConsolePlayer player(final String... permissions) throws UnsupportedEncodingException {
		return new ConsolePlayer("Player", new HashSet<>(Arrays.asList(permissions)), new PrintStream(out, true, "UTF-8"));
	}

	private String run(final ConsolePlayer player, final String line) throws UnsupportedEncodingException {
		// Without this reset, earlier commands' output would stay in the buffer and could satisfy
		// the contains checks.
		out.reset();
		server.dispatch(player, line);
		return out.toString("UTF-8");
	}

	private static void assertHas(final String output, final String... parts) {
		for (String part : parts) {
			assertTrue(output.contains(part), () -> "no \"" + part + "\" in:\n" + output);
		}
	}

	@Test
	void loadingSavesConfigPrintsBannerAndStartsMetrics() throws Exception {
		assertTrue(new File(plugins, "QuickEffects/config.yml").isFile());
		assertHas(console.toString("UTF-8"), "[Console] §b§lQuickEffects §7>> §bLoaded 0.0.1§7!");
		assertTrue(new File(plugins, "bStats/config.yml").isFile());
	}

	@ParameterizedTest
	@CsvSource({ "haste, FAST_DIGGING, Haste", "healthboost, HEALTH_BOOST, Health Boost",
			"absorption, ABSORPTION, Absorption", "regeneration, REGENERATION, Regeneration",
			"fireresistance, FIRE_RESISTANCE, Fire Resistance", "strength, INCREASE_DAMAGE, Strength",
			"nightvision, NIGHT_VISION, Night Vision", "speed, SPEED, Speed" })
	void commandTogglesItsEffectAndGivesLevels(final String command, final PotionEffectType type, final String name)
			throws Exception {
		// Level 3 needs both the base node and the ".3" node, as the last step checks.
		ConsolePlayer player = player("qe." + command, "qe." + command + ".3");
		String enabled = run(player, "/" + command);
		// A plain toggle gives amplifier 0; in the last step, "/cmd 3" gives amplifier 2, so level
		// n maps to amplifier n minus one.
		assertHas(enabled, "[Player] §aYou have enabled §e", "[Player title]  | §a" + name + " §7enabled (20/80/20 ticks)",
				"[Player sound] ENTITY_PLAYER_LEVELUP", "[Player effects] [" + type + " amplifier 0 for 3456000 ticks");
		String disabled = run(player, "/" + command);
		assertHas(disabled, "[Player] §cYou have disabled §e", "[Player title]  | §c" + name + " §7disabled",
				"[Player sound] BLOCK_NOTE_BLOCK_BASS", "[Player effects] []");
		assertHas(run(player, "/" + command), "You have enabled");
		assertHas(run(player, "/" + command + " 3"), "[Player effects] [" + type + " amplifier 2 for 3456000 ticks");
	}

	@Test
	void withoutPermissionGivesNoPermissionAndNoEffect() throws Exception {
		assertHas(run(player(), "/haste"), NO_PERMISSION, "[Player sound] ENTITY_VILLAGER_NO", "[Player effects] []");
	}

	@Test
	void levelNeedsBothPermissions() throws Exception {
		assertHas(run(player("qe.speed"), "/speed 3"), NO_PERMISSION + " §7Lacking §cqe.speed.3",
				"[Player sound] ENTITY_VILLAGER_NO", "[Player effects] []");
		assertHas(run(player("qe.speed.3"), "/speed 3"), NO_PERMISSION, "[Player effects] []");
	}

	@Test
	void nonNumberArgumentChangesNothing() throws Exception {
		// Trimming and comparing for equality proves that nothing but the empty effects line was
		// printed.
		assertEquals("[Player effects] []", run(player("qe.speed", "qe.speed.2"), "/speed abc").trim());
	}

	@Test
	void playersTogglesAreKeptApart() throws Exception {
		// These are two separate objects with the same name, so any toggle kept apart must follow
		// the object rather than the name.
		ConsolePlayer first = player("qe.speed");
		ConsolePlayer second = player("qe.speed");
		run(first, "/speed");
		assertHas(run(second, "/speed"), "You have enabled");
		assertHas(run(first, "/speed"), "You have disabled");
	}

}
