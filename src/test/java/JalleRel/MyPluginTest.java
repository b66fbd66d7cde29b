/*
 * Runs MyPlugin on the stub Server: each test writes the owner to JalleRel.properties, enables the
 * plugin from plugin.yml, places players and lets one of them speak. It then compares each
 * player's received lines, in join order. Server.chat also broadcasts a plain line unless the
 * event is cancelled, so these coloured expectations pass only if the plugin cancels the event and
 * sends its own lines.
 */
package JalleRel;

import static org.bukkit.ChatColor.*;
import static org.bukkit.Material.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.Test;

public class MyPluginTest {

	private final Server server = new Server();
	private final Path file = Path.of("JalleRel.properties");

	private MyPlugin enable(String owner) throws Exception {
		Files.writeString(file, "OWNER=" + owner);
		return (MyPlugin) server.enable(getClass().getClassLoader());
	}

	// all are alex: MyPlugin tells the speaker by unique id
	private Player join(double x, boolean op) {
		return server.join("alex", new Location(new World("world"), x, 64, 0), op);
	}

	private List<List<String>> received() {
		return server.getOnlinePlayers().stream().map(Player::getReceived).toList();
	}

	/**
	 * Gives one coloured "<alex> hi" line per colour passed in; with no colours the list is empty,
	 * meaning that player heard nothing.
	 */
	private static List<String> heard(Object... colors) {
		return List.of(colors).stream().map(color -> color + "<alex> hi" + RESET).toList();
	}

	@Test
	public void enableTakesOwnerAndWritesMissingFile() throws Exception {
		enable("ALEX");
		Player owner = join(0, true);
		owner.getInventory().getItemInMainHand().setType(STICK);
		join(500, false);
		server.chat(owner, "hi");
		// With OWNER=ALEX, the op alex holding a stick hears himself in blue and reaches the
		// player 500 blocks away in red.
		assertEquals(List.of(heard(BLUE), heard(RED)), received());
		Files.delete(file);
		new Server().enable(getClass().getClassLoader());
		// After the file was deleted, enabling on a second Server must write it back with
		// OWNER=ALEX.
		assertTrue(Files.readString(file).contains("OWNER=ALEX"));
	}

	@Test
	public void chatIsColouredByDistance() throws Exception {
		enable("Herobrine");
		Player speaker = join(0, false);
		// The player at 9.9 must hear white, the one at exactly 10 gray, the one at 50 dark gray
		// and the one at 100 nothing.
		for (double x : new double[] { 9.9, 10, 50, 100 }) {
			join(x, false);
		}
		join(150, true).getInventory().getItemInMainHand().setType(STICK);
		join(150, true).getInventory().getItemInOffHand().setType(STICK);
		join(150, true);
		server.join("alex", new Location(new World("nether"), 0, 64, 0), true).getInventory().getItemInMainHand().setType(STICK);
		server.chat(speaker, "hi");
		String struck = DARK_GRAY + "" + STRIKETHROUGH;
		// Ops out of range or in another world get a struck-through dark gray line only while
		// holding a stick in either hand; the op without one hears nothing.
		assertEquals(List.of(heard(BLUE), heard(WHITE), heard(GRAY), heard(DARK_GRAY), heard(), heard(struck), heard(struck), heard(), heard(struck)), received());
	}

	@Test
	public void operatorNeedsStickToReachEveryoneAndCancelledChatIsLeftAlone() throws Exception {
		MyPlugin plugin = enable("Herobrine");
		Player speaker = join(0, true);
		join(10, false);
		join(500, false);
		server.chat(speaker, "hi");
		speaker.getInventory().getItemInOffHand().setType(STICK);
		server.chat(speaker, "hi");
		AsyncPlayerChatEvent cancelled = new AsyncPlayerChatEvent(speaker, "hi");
		cancelled.setCancelled(true);
		plugin.AsyncPlayerChat(cancelled);
		// Without a stick the op is heard gray at 10 and not at all at 500; with an off-hand stick
		// both listeners get yellow, and the cancelled event adds no line anywhere.
		assertEquals(List.of(heard(BLUE, BLUE), heard(GRAY, YELLOW), heard(YELLOW)), received());
	}
}
