// Stand-in for the Bukkit API: a creature about to spawn, which a listener may cancel.
package org.bukkit.event.entity;

public class CreatureSpawnEvent {
	public enum SpawnReason {
		EGG, NATURAL
	}

	private final SpawnReason reason;
	private boolean cancelled;

	public CreatureSpawnEvent(SpawnReason reason) {
		this.reason = reason;
	}

	public SpawnReason getSpawnReason() {
		return reason;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
