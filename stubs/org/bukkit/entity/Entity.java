// Stand-in for the Bukkit API: a thing that moves in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private Location location;
	private final Vector velocity;
	private final EntityType type;

	public Entity(Location location, Vector velocity, EntityType type) {
		this.location = location;
		this.velocity = velocity;
		this.type = type;
	}

	public World getWorld() {
		return location.world;
	}

	public Location getLocation() {
		return new Location(location.world, location.x, location.y, location.z);
	}

	/**
	 * Keeps the caller's Location object itself, so changing it later moves the entity; Bukkit
	 * copies it.
	 */
	public void teleport(Location location) {
		this.location = location;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public EntityType getType() {
		return type;
	}
}
