// Stand-in for the Bukkit API: a thrown thing and who threw it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Projectile extends Entity {
	private final Entity shooter;

	public Projectile(Location location, Vector velocity, EntityType type, Entity shooter) {
		super(location, velocity, type);
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
