package net.minecraft;

import java.util.function.Predicate;

/** Stand-in for the game: one option's value. A value outside the option's range resets it to its default, as the game does. */
public class class_7172<T> {
	private final T defaultValue;
	private final Predicate<T> valid;
	private T value;

	public class_7172(T defaultValue, Predicate<T> valid) {
		this.defaultValue = defaultValue;
		this.valid = valid;
		this.value = defaultValue;
	}

	public T method_41753() {
		return value;
	}

	public void method_41748(T newValue) {
		value = valid.test(newValue) ? newValue : defaultValue;
	}
}
