package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for the game's connection: the server's player list, and what was sent. */
public class class_634 {
	public final List<String> sentCommands = new ArrayList<>();
	private final Collection<class_640> playerList;

	public class_634(Collection<class_640> playerList) {
		this.playerList = playerList;
	}

	public Collection<class_640> method_2880() {
		return playerList;
	}

	/** Sends a command, given without the slash. */
	public void method_45730(String command) {
		sentCommands.add(command);
	}
}
