package net.minecraft;

import java.util.List;

/** Stand-in for the game's client world: the players in it. */
public class class_638 {
	private final List<class_1657> players;

	public class_638(List<class_1657> players) {
		this.players = players;
	}

	public List<class_1657> method_18456() {
		return players;
	}
}
