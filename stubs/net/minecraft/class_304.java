package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's key binding; only bound bindings receive the host's key presses. */
public class class_304 {
	private static final List<class_304> BOUND = new ArrayList<>();

	private final int keyCode;
	private boolean pressed;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int keyCode, String category) {
		this.keyCode = keyCode;
	}

	/** True once for each press made since the last call. */
	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}

	public boolean method_1434() {
		return pressed;
	}

	public static void bind(class_304 keyBinding) {
		BOUND.add(keyBinding);
	}

	public static void unbindAll() {
		BOUND.clear();
	}

	public static void setPressed(int keyCode, boolean down) {
		for (class_304 key : BOUND) {
			if (key.keyCode == keyCode) {
				if (down) {
					key.timesPressed++;
				}
				key.pressed = down;
			}
		}
	}
}
