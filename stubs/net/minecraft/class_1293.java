package net.minecraft;

/** Stand-in for the game's effect instance: which effect, and its remaining ticks. */
public class class_1293 {
	private final String effect;
	private final int duration;

	public class_1293(String effect, int duration) {
		this.effect = effect;
		this.duration = duration;
	}

	public int method_5584() {
		return duration;
	}

	public String method_5586() {
		return effect;
	}
}
