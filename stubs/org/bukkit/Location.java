// Stand-in for the Bukkit API's location: a world name and three coordinates.
package org.bukkit;

import java.util.Objects;

public class Location {
	/**
	 * The world is a plain name, where Bukkit's location holds a World.
	 */
	private String world;
	private double x;
	private double y;
	private double z;

	private Location() {
	}

	public Location(String world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Location)) {
			return false;
		}
		Location location = (Location) other;
		return world.equals(location.world) && x == location.x && y == location.y && z == location.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}
}
