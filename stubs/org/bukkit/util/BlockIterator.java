// Stand-in for the Bukkit API: the blocks a line passes through, in order, from its start's own block.
package org.bukkit.util;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;

import org.bukkit.World;
import org.bukkit.block.Block;

public class BlockIterator implements Iterator<Block> {
	private final Queue<Block> blocks = new ArrayDeque<>();

	public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
		double[] from = { start.x, start.y + yOffset, start.z }, along = { direction.x, direction.y, direction.z };
		double[] step = new double[3], next = new double[3];
		int[] block = new int[3];
		for (int i = 0; i < 3; i++) {
			block[i] = (int) Math.floor(from[i]);
			// distances along the line between two crossings of this axis, and to the first
			step[i] = Math.abs(1 / along[i]);
			next[i] = along[i] == 0 ? step[i] : (along[i] > 0 ? block[i] + 1 - from[i] : from[i] - block[i]) * step[i];
		}
		// A maxDistance of 0 is a limit here, not the absence of one as in Bukkit.
		for (double distance = 0; distance <= maxDistance;) {
			blocks.add(world.getBlockAt(block[0], block[1], block[2]));
			int i = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
			distance = next[i];
			next[i] += step[i];
			block[i] += along[i] > 0 ? 1 : -1;
		}
	}

	public boolean hasNext() {
		return !blocks.isEmpty();
	}

	public Block next() {
		return blocks.remove();
	}
}
