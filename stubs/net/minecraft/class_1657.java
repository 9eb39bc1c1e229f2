package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the game's player: equipment, inventory, cooldowns, effects and health. */
public class class_1657 extends class_1297 {
	public float health = 20f;
	public float absorption;
	public float attackCooldown = 1f;
	private final GameProfile profile;
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
	private final class_1661 inventory = new class_1661();
	private final class_1796 cooldowns = new class_1796();
	private final List<class_1293> effects = new ArrayList<>();

	public class_1657(GameProfile profile) {
		super(profile.getId());
		this.profile = profile;
	}

	public class_1799 method_6047() {
		return method_6118(class_1304.field_6173);
	}

	public class_1799 method_6079() {
		return method_6118(class_1304.field_6171);
	}

	public class_1799 method_6118(class_1304 slot) {
		return equipment.getOrDefault(slot, class_1799.field_8037);
	}

	public void method_5673(class_1304 slot, class_1799 stack) {
		equipment.put(slot, stack);
	}

	public class_1796 method_7357() {
		return cooldowns;
	}

	public class_1661 method_31548() {
		return inventory;
	}

	/** The active effects; the host adds and removes them here. */
	public Collection<class_1293> method_6026() {
		return effects;
	}

	public class_1293 method_6112(String effect) {
		return effects.stream().filter(e -> e.method_5586().equals(effect)).findFirst().orElse(null);
	}

	public float method_6032() {
		return health;
	}

	public float method_6067() {
		return absorption;
	}

	public float method_7261(float baseTime) {
		// Ignores baseTime and returns the stored field; the game derives this 0-to-1 progress
		// from ticks since the last attack.
		return attackCooldown;
	}

	public GameProfile method_7334() {
		return profile;
	}
}
