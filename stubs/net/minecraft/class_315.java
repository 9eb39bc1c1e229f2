package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's options. */
public class class_315 {
	public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, "key.categories.gameplay");
	public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay");
	public final List<String> field_1887 = new ArrayList<>(List.of("vanilla"));
	private final class_7172<Double> mouseSensitivity = new class_7172<>(0.5, value -> value >= 0.0 && value <= 1.0);

	public class_315() {
		class_304.bind(field_1886);
		class_304.bind(field_1904);
	}

	public class_7172<Double> method_42495() {
		return mouseSensitivity;
	}

	/** Saving the options to disk is left to the real game. */
	public void method_1640() {
	}
}
