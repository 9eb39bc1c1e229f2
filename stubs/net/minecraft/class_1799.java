package net.minecraft;

/** Stand-in for the game's item stack. */
public class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);

	private final class_1792 item;
	private final int count;
	private int damage;

	public class_1799(class_1792 item) {
		this(item, 1);
	}

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean method_7960() {
		return item == null || count <= 0;
	}

	public boolean method_31574(class_1792 other) {
		return !method_7960() && item == other;
	}

	/**
	 * Gives null for the empty stack here; the game gives air for any empty stack.
	 */
	public class_1792 method_7909() {
		return item;
	}

	public boolean method_7963() {
		return method_7936() > 0;
	}

	public int method_7936() {
		return method_7960() ? 0 : item.maxDamage;
	}

	public int method_7919() {
		return damage;
	}

	public void method_7974(int newDamage) {
		damage = newDamage;
	}

	public int method_7947() {
		return count;
	}
}
