// Stand-in for a Bukkit server: loads a plug-in by its plugin.yml, calls onEnable, then plays typed
// lines (see the README) and prints what each player or the console receives.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final PrintStream out;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public String getName() {
			return "console";
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server(PrintStream out) {
		this.out = out;
		// Overwritten by every new Server, unlike Bukkit.setServer, which throws once a server is
		// set.
		Bukkit.server = this;
	}

	/** Usage: java -jar bukkit-standin.jar PLUGIN.jar, then typed lines on standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	/** Reads plugin.yml from the loader, creates its main class and enables it. */
	public void load(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<?, ?> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString().toLowerCase(), new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	/** Plays one typed line. */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join")) {
			players.put(words[1].toLowerCase(), new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			return;
		}
		if (words[0].equals("console")) {
			dispatch(console, words);
			return;
		}
		String name = words[words[0].matches("give|inv|sees") ? 1 : 0];
		Player player = getPlayer(name);
		if (player == null) {
			out.println("No online player is named " + name);
		} else if (words[0].equals("give")) {
			player.getInventory().setItem(Integer.parseInt(words[3]), new ItemStack(Material.valueOf(words[2])));
		} else if (words[0].equals("inv")) {
			for (int slot = 0; slot < 40; slot++) {
				ItemStack item = player.getInventory().getItem(slot);
				if (item != null && item.getType() != Material.AIR) {
					out.println(player.getName() + " slot " + slot + ": " + item);
				}
			}
		} else if (words[0].equals("sees")) {
			StringBuilder seen = new StringBuilder(player.getName() + " sees:");
			for (Player other : players.values()) {
				if (other != player && player.canSee(other)) {
					seen.append(' ').append(other.getName());
				}
			}
			out.println(seen);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			dispatch(player, words);
		} else {
			chat(player, line.trim().substring(words[0].length()).trim());
		}
	}

	/** Runs words[1], "/COMMAND", with the words after it. */
	private void dispatch(CommandSender sender, String[] words) {
		String label = words[1].substring(1);
		PluginCommand command = getPluginCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
		}
	}

	private void chat(Player player, String text) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			for (Player online : players.values()) {
				// Every online player gets the original text here, unlike Bukkit, which formats
				// the event's possibly changed message and sends it only to the event's
				// recipients.
				online.sendMessage("<" + player.getName() + "> " + text);
			}
		}
	}

	public Player getPlayer(String name) {
		// Exact name, ignoring case; Bukkit's getPlayer, unlike this stub, also falls back to the
		// online name that best starts with the given text.
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}
}
