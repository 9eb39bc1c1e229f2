package net.minecraft;

/** Stand-in for the game's items that the mod names. */
public final class class_1802 {
	/**
	 * A plain item here; the game makes the shield a subclass of its own.
	 */
	public static final class_1792 field_8255 = new class_1792("shield", 336);
	public static final class_1792 field_8634 = new class_1792("ender_pearl", 0);
	public static final class_1792 field_8463 = new class_1792("golden_apple", 0);
	public static final class_1792 field_8288 = new class_1792("totem_of_undying", 0);
	public static final class_1792 field_8543 = new class_1792("snowball", 0);
	public static final class_1792 field_8803 = new class_1792("egg", 0);

	private class_1802() {
	}
}
