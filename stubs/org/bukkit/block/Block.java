// Stand-in for the Bukkit API: one position of a world and what stands there.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private int id;
	private byte data;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getTypeId() {
		return id;
	}

	public byte getData() {
		return data;
	}

	/**
	 * Ignores the physics flag, which in Bukkit triggers physics updates.
	 */
	public boolean setTypeIdAndData(int id, byte data, boolean physics) {
		this.id = id;
		this.data = data;
		return true;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
