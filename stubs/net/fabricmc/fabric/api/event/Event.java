package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Fabric API: an event holds its listeners in the order registered; the host calls them. */
public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();

	public void register(T listener) {
		listeners.add(listener);
	}

	/** A copy, so a listener may register others while it is called. */
	public List<T> listeners() {
		return new ArrayList<>(listeners);
	}

	public void clear() {
		listeners.clear();
	}
}
