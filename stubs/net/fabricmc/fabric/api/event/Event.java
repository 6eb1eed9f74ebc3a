package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Fabric API event: keeps its listeners so the host can fire them. */
public final class Event<T> {

	private final List<T> listeners = new ArrayList<>();

	public void register(T listener) {
		this.listeners.add(listener);
	}

	/**
	 * Fabric's Event has no listener list; it fires through invoker().
	 */
	public List<T> listeners() {
		return this.listeners;
	}
}
