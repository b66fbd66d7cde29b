// Stand-in for Bukkit's Server and a Minecraft server hosting one plugin from a console.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final List<Player> players = new ArrayList<>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	public JavaPlugin enable(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile();
		description.load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name, Location location, boolean op) {
		Player player = new Player(name, location, op);
		players.add(player);
		return player;
	}

	/**
	 * Unlike Bukkit, where listeners can change the message and the recipient set before the line
	 * goes to those recipients, this stub sends the plain "<name> message" to every joined player
	 * unless a listener cancelled the event.
	 */
	public void chat(Player speaker, String message) throws ReflectiveOperationException {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(speaker, message);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			for (Player listener : players) {
				listener.sendMessage("<" + speaker.getName() + "> " + message);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enable(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }));
		Map<String, Player> byName = new HashMap<>();
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			String line = console.nextLine();
			String[] words = line.split(" ");
			switch (words[0]) {
			case "join" -> byName.put(words[1], server.join(words[1], new Location(new World(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])), line.endsWith(" op")));
			case "hold" -> (words[2].equals("main") ? byName.get(words[1]).getInventory().getItemInMainHand() : byName.get(words[1]).getInventory().getItemInOffHand()).setType(Material.valueOf(words[3]));
			case "chat" -> server.chat(byName.get(words[1]), line.split(" ", 3)[2]);
			}
		}
	}
}
