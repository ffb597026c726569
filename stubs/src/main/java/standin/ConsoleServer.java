// Stand-in for a Minecraft server running the Bukkit API: a console host that loads one plug-in jar and serves one player.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager, CommandSender {

	private final PrintStream out;
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private JavaPlugin plugin;

	public ConsoleServer(final PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	// java -jar bukkit-standin-1.0.jar <plug-in jar> [permission ...], then one command a line on standard input
	public static void main(final String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(System.out);
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() },
				ConsoleServer.class.getClassLoader()), new File("plugins"));
		ConsolePlayer player = new ConsolePlayer("Player",
				new HashSet<>(Arrays.asList(args).subList(1, args.length)), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.dispatch(player, line);
		}
		server.plugin.setEnabled(false);
		System.exit(0);
	}

	@SuppressWarnings("unchecked")
	public void load(final ClassLoader loader, final File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			// Unlike Bukkit, only the top-level command names are registered, not their aliases.
			commands.put(name.toLowerCase(), new Command(name));
		}
		plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader)
				.getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, String.valueOf(description.get("name"))));
		plugin.setEnabled(true);
	}

	public void dispatch(final ConsolePlayer player, final String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			player.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			// Unlike Bukkit, the command's permission from plugin.yml is not checked, and a false
			// result is not answered with the usage message.
			plugin.onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		player.printEffects();
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public CommandSender getConsoleSender() {
		return this;
	}

	@Override
	public void registerEvents(final Listener listener, final Plugin plugin) {
		// Listeners are kept but never called, as no events are fired here.
		listeners.add(listener);
	}

	@Override
	public void sendMessage(final String message) {
		out.println("[Console] " + message);
	}

	@Override
	public boolean hasPermission(final String name) {
		return true;
	}

}
