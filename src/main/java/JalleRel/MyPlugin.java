package JalleRel;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandExecutor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class MyPlugin extends JavaPlugin implements Listener, CommandExecutor {

	private static Logger logger = null;
	private static PluginDescriptionFile pdfFile = null;
	private static Properties properties = new Properties();
	private static String ownerName = "Herobrine";

	/**
	 * task that runs on plugin enable.
	 */
	@Override
	public void onEnable() {
		pdfFile = this.getDescription();
		this.getServer().getPluginManager().registerEvents(this, this);
		logger = Logger.getLogger("Minecraft");
		String fileName = pdfFile.getName() + ".properties";
		// This must run after pdfFile and logger are set, because the error paths use both. The
		// owner is read here before it is logged.
		getProperties(fileName);
		logger.info("[" + pdfFile.getName() + "] Owner's name is " + ownerName + ".  ");
	}

	/**
	 * private method to import properties file from disk.
	 * 
	 * @param fileName   pathname for properties file
	 */
	private void getProperties(String fileName) {
		InputStream input = null;
		try {
			input = new FileInputStream(fileName);
			properties.load(input);
		} catch (FileNotFoundException ok) {
			// When the file is missing, it is created with the current owner name, which is the
			// default on first run.
			saveProperties(fileName);
		} catch (IOException oops) {
			logger.severe("[" + pdfFile.getName() + "] Error reading properties file '" + fileName + "'. ");
			oops.printStackTrace(System.err);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException oops) {
					oops.printStackTrace(System.err);
				}
			}
		}
		// The owner is replaced only when the key is present, so a file without OWNER keeps the
		// default name.
		if (properties.getProperty("OWNER") != null) {
			ownerName = properties.getProperty("OWNER");
		}
	}

	/**
	 * private method to update properties file to disk.
	 * 
	 * @param fileName   pathname for properties file
	 */
	private void saveProperties(String fileName) {
		OutputStream output = null;
		try {
			output = new FileOutputStream(fileName);
			properties.setProperty("OWNER", ownerName);
			properties.store(output, null);
		} catch (IOException oops) {
			logger.severe("[" + pdfFile.getName() + "] Error writing properties file '" + fileName + "'. ");
			oops.printStackTrace(System.err);
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException oops) {
					oops.printStackTrace(System.err);
				}
			}
		}
	}

	/**
	 * private method to test player for a stick in either hand.
	 * 
	 * @param player   player to test.
	 * @return         true if main or off hand holds a stick
	 */
	private boolean opStick(Player player) {
		boolean stick = false;
		// Only one hand needs to hold a stick. The off hand is checked only when the main hand
		// holds none.
		if (player.getInventory().getItemInMainHand().getType().equals(Material.STICK)) {
			stick = true;
		} else if (player.getInventory().getItemInOffHand().getType().equals(Material.STICK)) {
			stick = true;
		}
		return stick;
	}

	/**
	 * Every time a player speaks in chat, restrict delivery.
	 */
	@EventHandler
	public void AsyncPlayerChat(AsyncPlayerChatEvent event) {
		// be kind and honour other plugins that may prevent sending this chat
		if (!event.isCancelled()) {

			Player speaker = event.getPlayer();
			// Cancelling stops the server's own broadcast so that each listener gets only the copy
			// sent in this loop. Without it every player would see the message twice.
			event.setCancelled(true);
			List<Player> listeners = (List<Player>) this.getServer().getOnlinePlayers();

			for (int listenerIndex = 0; listenerIndex < listeners.size(); listenerIndex++) {

				Player listener = listeners.get(listenerIndex);

				// always let speaker send to self ...
				if (speaker.getUniqueId().equals(listener.getUniqueId())) {

					listener.sendMessage(ChatColor.BLUE   + "<" + speaker.getName() + "> " + event.getMessage() + ChatColor.RESET);
								
				// always let owner of this plugin send to all online ...
				} else if (speaker.isOp() && speaker.getName().equalsIgnoreCase(ownerName) && opStick(speaker)) {

					listener.sendMessage(ChatColor.RED    + "<" + speaker.getName() + "> " + event.getMessage() + ChatColor.RESET);

				// always let operators send to all online ...
				} else if (speaker.isOp() && opStick(speaker)) {

					listener.sendMessage(ChatColor.YELLOW + "<" + speaker.getName() + "> " + event.getMessage() + ChatColor.RESET);

				} else {

					// The distance bands run from the speaker. At 9.9 blocks the line is white, at
					// 10 to 49.9 gray, and at 50 to 99.9 dark gray. At 100 or more only an
					// operator holding a stick hears it.
					Double distance = listener.getWorld().equals(speaker.getWorld()) ? listener.getLocation().distance(speaker.getLocation()) : Double.MAX_VALUE;

					// allow 10 blocks away for normal speech
					if (distance < 10.0) {

						listener.sendMessage(ChatColor.WHITE + "<" + speaker.getName() + "> " + event.getMessage() + ChatColor.RESET);

					// allow 50 blocks away for loud speech
					} else if (distance < 50.0) {

						listener.sendMessage(ChatColor.GRAY + "<" + speaker.getName() + "> " + event.getMessage() + ChatColor.RESET);

					// allow 100 blocks away for shouting speech
					} else if (distance < 100.0) {

						listener.sendMessage(ChatColor.DARK_GRAY + "<" + speaker.getName() + "> " + event.getMessage() + ChatColor.RESET);

					// allow out of earshot for operators ...
					} else if (listener.isOp() && opStick(listener)){

						listener.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH  + "<" + speaker.getName() + "> " + event.getMessage() + ChatColor.RESET);

					}
				}
			}
		}
	}
}
