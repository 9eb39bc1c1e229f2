package net.minecraft;

/** Stand-in for the game's item: its id and durability (0 for none). */
public class class_1792 {
	final int maxDamage;
	private final String id;

	public class_1792(String id, int maxDamage) {
		this.id = id;
		this.maxDamage = maxDamage;
	}

	@Override
	public String toString() {
		return id;
	}
}
