// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;

public class Player {

	/**
	 * Each Player object gets a fresh random id, so two players with the same name stay distinct;
	 * in Bukkit the id belongs to the account.
	 */
	private final UUID uniqueId = UUID.randomUUID();
	private final String name;
	private final Location location;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> received = new ArrayList<>();

	public Player(String name, Location location, boolean op) {
		this.name = name;
		this.location = location;
		this.op = op;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.world();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
		received.add(message);
	}

	public List<String> getReceived() {
		return received;
	}
}
