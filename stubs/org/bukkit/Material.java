// Stand-in for the Bukkit API: the block types named by the plug-in, with their numeric ids.
package org.bukkit;

public enum Material {
	CROPS(59), CARROT(141), POTATO(142), MELON_STEM(105), PUMPKIN_STEM(104), SUGAR_CANE_BLOCK(83);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
