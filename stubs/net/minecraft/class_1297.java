package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's entity: its id, position and pitch. */
public class class_1297 {
	public double x;
	public double y;
	public double z;
	public float pitch;
	private final UUID uuid;

	public class_1297(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID method_5667() {
		return uuid;
	}

	public float method_5739(class_1297 other) {
		double dx = x - other.x;
		double dy = y - other.y;
		double dz = z - other.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public float method_36455() {
		return pitch;
	}

	public double method_23320() {
		// Fixed 1.62 here; the game uses each entity's eye height.
		return y + 1.62;
	}

	public double method_23318() {
		return y;
	}
}
