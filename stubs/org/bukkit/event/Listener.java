// Stand-in for the Bukkit API: a class with event methods.
package org.bukkit.event;

public interface Listener {
}
