/*
 * Adjusts the game's mouse sensitivity option once per tick from the distance to the player under
 * the crosshair, as reported by CombatAnalyzer. Two counters track far ticks (over 3.6) and close
 * ticks (under 1.8). Each counter rises while its band holds and drops by one otherwise. When a
 * counter reaches its threshold, the sensitivity takes one small step and that counter resets. The
 * status string is what the HUD displays next to the value.
 */
package de.draririo;

import net.minecraft.class_1657;
import net.minecraft.class_310;

public class AdaptiveSensitivityController {
	private static final double MIN_SENS = 0.10;
	private static final double MAX_SENS = 1.00;
	private static final double STEP_UP = 0.015;
	private static final double STEP_DOWN = 0.012;

	private int farTicks;
	private int tooCloseTicks;
	private long lastCombatTickTime;
	private double currentSensitivity;
	private String status = "idle";

	public void onTick(class_310 client, CombatAnalyzer analyzer) {
		if (!CoreToggles.adaptiveSensitivity || client.field_1724 == null || client.field_1687 == null) {
			status = "off";
			return;
		}

		class_1657 target = analyzer.getCurrentTarget();
		if (target == null) {
			decayCounters();
			status = "searching";
			return;
		}

		double distance = analyzer.getCurrentTargetDistance();
		// Re-reading the option every tick makes a manual change by the player the base for the
		// next step. Until a target has been seen, the value stays at its default of 0.0.
		currentSensitivity = client.field_1690.method_42495().method_41753();

		// The middle band from 1.8 to 3.6 drains both counters, so only sustained distance
		// triggers a step.
		if (distance > 3.6) {
			farTicks++;
			tooCloseTicks = Math.max(0, tooCloseTicks - 1);
		} else if (distance < 1.8) {
			tooCloseTicks++;
			farTicks = Math.max(0, farTicks - 1);
		} else {
			farTicks = Math.max(0, farTicks - 1);
			tooCloseTicks = Math.max(0, tooCloseTicks - 1);
		}

		// AdaptiveController: bei Gegner zu weit die Aim-Empfindlichkeit erhöhen,
		// wenn Gegner zu nah kommt oder zu nah ist, sanft reduzieren.
		if (farTicks >= 40) {
			adjust(client, STEP_UP);
			farTicks = 0;
			status = "increase";
		} else if (tooCloseTicks >= 25) {
			adjust(client, -STEP_DOWN);
			tooCloseTicks = 0;
			status = "decrease";
		} else {
			status = "stable";
		}

		lastCombatTickTime = System.currentTimeMillis();
	}

	// Speichert den Wert und respektiert Min/Max-Grenzen
	private void adjust(class_310 client, double delta) {
		// The result stays within 0.10 to 1.00, the top of the option's range. For example,
		// 0.995 + 0.015 gives 1.00.
		double next = clamp(currentSensitivity + delta, MIN_SENS, MAX_SENS);
		client.field_1690.method_42495().method_41748(next);
		currentSensitivity = next;
	}

	private void decayCounters() {
		long now = System.currentTimeMillis();
		// Counters are cleared only after more than 1500 ms without a target. Shorter gaps keep
		// the progress built up toward a step.
		if (now - lastCombatTickTime > 1500) {
			farTicks = 0;
			tooCloseTicks = 0;
		}
	}

	private double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	public double getCurrentSensitivity() {
		return currentSensitivity;
	}

	public String getStatus() {
		return status;
	}
}
