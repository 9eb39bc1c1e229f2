package net.minecraft;

import java.util.Arrays;

/** Stand-in for the game's inventory: 36 slots, 0 to 8 the hotbar. */
public class class_1661 {
	private final class_1799[] slots = new class_1799[36];

	public class_1661() {
		Arrays.fill(slots, class_1799.field_8037);
	}

	public class_1799 method_5438(int slot) {
		return slots[slot];
	}

	public void method_5447(int slot, class_1799 stack) {
		slots[slot] = stack;
	}

	public int method_5439() {
		return slots.length;
	}
}
