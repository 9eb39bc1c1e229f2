/*
 * Counts attack-button presses in a sliding one-second window and samples the client's frame rate
 * once per tick. A press is counted only on the tick where the button changes from up to down, so
 * holding it counts once.
 */
package de.draririo;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_310;

public class ClickFpsTracker {
	private final Deque<Long> clickTimes = new ArrayDeque<>();
	private boolean lastAttackPressed;
	private int cps;
	private int fps;

	public void onTick(class_310 client) {
		if (client == null || client.field_1690 == null || client.field_1690.field_1886 == null) {
			return;
		}

		long now = System.currentTimeMillis();
		boolean attackPressed = client.field_1690.field_1886.method_1434();

		// CPS aus Main-Click-Rate: neue Klicks (Press-Edges) der letzten Sekunde zaehlen.
		if (attackPressed && !lastAttackPressed) {
			clickTimes.addLast(now);
		}
		lastAttackPressed = attackPressed;

		long cutoff = now - 1000L;
		// Timestamps older than one second are dropped from the front. For example, a click at
		// 1000 ms is gone by a tick at 2001 ms.
		while (!clickTimes.isEmpty() && clickTimes.peekFirst() < cutoff) {
			clickTimes.removeFirst();
		}

		this.cps = clickTimes.size();
		this.fps = client.method_47599();
	}

	public int getCps() {
		return cps;
	}

	public int getFps() {
		return fps;
	}
}
