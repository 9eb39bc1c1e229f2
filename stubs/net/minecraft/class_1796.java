package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the game's item cooldowns: the items cooling down now. */
public class class_1796 {
	public final Set<class_1792> coolingDown = new HashSet<>();

	public boolean method_7904(class_1799 stack) {
		return coolingDown.contains(stack.method_7909());
	}
}
