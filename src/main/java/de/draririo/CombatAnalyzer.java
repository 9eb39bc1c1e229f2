/*
 * Each tick, records the player under the crosshair with its distance and guesses shield states
 * for players. A new attack press with an axe, aimed at a target holding a shield, stores that
 * target's UUID with an end time five seconds ahead. getShieldState then reports BROKEN until that
 * time, READY if a shield is in either hand, and NONE otherwise. The sensitivity controller and
 * the fair-PvP features read the target and distance after onTick, so onTick runs before them each
 * tick.
 */
package de.draririo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3966;

public class CombatAnalyzer {
	/**
	 * Maps a player UUID to the end of the predicted break in epoch milliseconds. Expired entries
	 * are removed every tick.
	 */
	private final Map<UUID, Long> predictedShieldBreakEnd = new ConcurrentHashMap<>();
	private double currentTargetDistance = -1;
	private class_1657 currentTarget;
	private boolean lastAttackPressed;

	public void onTick(class_310 client) {
		if (client.field_1724 == null || client.field_1687 == null) {
			currentTarget = null;
			currentTargetDistance = -1;
			// Resetting the edge flag here means a press held across a world change is treated as
			// new.
			lastAttackPressed = false;
			return;
		}

		updateTarget(client);
		detectPredictedAxeShieldBreak(client);
		cleanupExpiredPredictions();
	}

	private void updateTarget(class_310 client) {
		// Clearing first leaves null and -1 whenever the crosshair misses or hits something other
		// than a player.
		currentTarget = null;
		currentTargetDistance = -1;

		class_239 hit = client.field_1765;
		if (hit instanceof class_3966 entityHit && entityHit.method_17782() instanceof class_1657 player) {
			currentTarget = player;
			currentTargetDistance = client.field_1724.method_5739(player);
		}
	}

	private void detectPredictedAxeShieldBreak(class_310 client) {
		if (client.field_1690.field_1886 == null) {
			return;
		}

		boolean attackPressed = client.field_1690.field_1886.method_1434();
		boolean attackEdge = attackPressed && !lastAttackPressed;
		// The previous state is stored before the early returns, so edge detection stays correct
		// on ticks with no target or no axe.
		lastAttackPressed = attackPressed;
		if (!attackEdge) {
			return;
		}

		// Simple prediction: if the local player attacks with an axe
		// while the target holds a shield, assume the shield would be broken.
		// This intentionally over-predicts and only activates on player input edge.
		if (currentTarget == null || client.field_1724 == null) {
			return;
		}

		class_1799 mainHand = client.field_1724.method_6047();
		if (!(mainHand.method_7909() instanceof class_1743)) {
			return;
		}

		if (isShieldAvailable(currentTarget)) {
			// A repeated hit overwrites the entry with a fresh end time, extending the BROKEN
			// window.
			predictedShieldBreakEnd.put(currentTarget.method_5667(), System.currentTimeMillis() + 5000L);
		}
	}

	private void cleanupExpiredPredictions() {
		long now = System.currentTimeMillis();
		predictedShieldBreakEnd.entrySet().removeIf(entry -> entry.getValue() < now);
	}

	public class_1657 getCurrentTarget() {
		return currentTarget;
	}

	public double getCurrentTargetDistance() {
		return currentTargetDistance;
	}

	public ShieldState getShieldState(class_1657 player) {
		if (player == null) {
			return ShieldState.NONE;
		}

		Long endMs = predictedShieldBreakEnd.get(player.method_5667());
		// An entry expiring at exactly this millisecond no longer counts as BROKEN, and the shield
		// check below decides the state.
		if (endMs != null && endMs > System.currentTimeMillis()) {
			return ShieldState.BROKEN;
		}
		if (isShieldAvailable(player)) {
			return ShieldState.READY;
		}
		return ShieldState.NONE;
	}

	private boolean isShieldAvailable(class_1657 target) {
		if (target == null) {
			return false;
		}
		return isShield(target.method_6118(class_1304.field_6171))
			|| isShield(target.method_6118(class_1304.field_6173));
	}

	private boolean isShield(class_1799 stack) {
		return !stack.method_7960() && stack.method_31574(class_1802.field_8255);
	}

	public enum ShieldState {
		READY,
		BROKEN,
		NONE
	}
}
