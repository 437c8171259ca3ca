// Stand-in for the Bukkit API: kinds of thrown things.
package org.bukkit.entity;

public enum EntityType {
	EGG, SNOWBALL
}
