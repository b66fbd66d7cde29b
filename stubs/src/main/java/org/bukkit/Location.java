// Stand-in for Bukkit's Location, in the one world.
package org.bukkit;

public record Location(double x, double y, double z) {

	public double distance(Location other) {
		return Math.hypot(x - other.x, Math.hypot(y - other.y, z - other.z));
	}
}
