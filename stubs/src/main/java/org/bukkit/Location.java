// Stand-in for Bukkit's Location.
package org.bukkit;

public record Location(World world, double x, double y, double z) {

	public double distance(Location other) {
		if (!world.equals(other.world)) {
			throw new IllegalArgumentException();
		}
		return Math.hypot(x - other.x, Math.hypot(y - other.y, z - other.z));
	}
}
