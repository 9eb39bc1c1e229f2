package net.minecraft;

/** Stand-in for the game's effects, each named by its translation key. */
public final class class_1294 {
	public static final String field_5924 = "effect.minecraft.regeneration";
	public static final String field_5918 = "effect.minecraft.fire_resistance";
	public static final String field_5898 = "effect.minecraft.absorption";

	private class_1294() {
	}
}
