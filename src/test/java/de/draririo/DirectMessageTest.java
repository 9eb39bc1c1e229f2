/*
 * Checks the window opened by M: it lists the other online players, sends the text as a msg
 * command through method_1562, shows the sent line, lets a typed name override the list, and
 * clears conversations once the world is left.
 */
package de.draririo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class DirectMessageTest {
	@TempDir
	Path runDir;

	@Test
	void messageGoesOutAsMsgCommandAndIsKeptUntilLeaving() throws Exception {
		class_310 client = TestGame.start(runDir);
		client.joinWorld(TestGame.player("Steve", 0), TestGame.player("Notch", 0), TestGame.player("Alex", 0));
		openWindow(client);

		var frame = client.render().texts();
		assertTrue(frame.contains("Liste: Alex"), frame.toString());
		// The list holds Alex and Notch, Alex first although Notch joined earlier: > goes to
		// Notch, < back to Alex, and a second < wraps round to Notch.
		client.currentScreen().click(">");
		client.currentScreen().click("<");
		client.currentScreen().click("<");
		assertTrue(client.render().texts().contains("Liste: Notch"), "the list is Alex, Notch, without the own name");

		client.pressKey(GLFW.GLFW_KEY_ENTER);
		assertEquals(List.of(), client.method_1562().sentCommands, "an empty message sends nothing");

		client.currentScreen().click("Message");
		client.currentScreen().type("hi there");
		client.pressKey(GLFW.GLFW_KEY_ENTER);
		assertEquals(List.of("msg Notch hi there"), client.method_1562().sentCommands);
		frame = client.render().texts();
		assertTrue(frame.contains("Du: hi there"), frame.toString());
		assertTrue(frame.contains("Nachricht eingeben..."), "the message field is emptied");

		// Five backspaces match the five letters of Notch before the new name is typed.
		client.currentScreen().click("Target");
		for (int i = 0; i < 5; i++) {
			client.pressKey(GLFW.GLFW_KEY_BACKSPACE);
		}
		client.currentScreen().type("Herobrine");
		client.currentScreen().click("Message");
		client.currentScreen().type("psst");
		// The keypad Enter sends as the main Enter does; the new command is the second in
		// sentCommands.
		client.pressKey(GLFW.GLFW_KEY_KP_ENTER);
		assertEquals("msg Herobrine psst", client.method_1562().sentCommands.get(1), "a typed name wins over the list");

		client.currentScreen().method_25419();
		client.leaveWorld();
		client.tick();
		assertEquals(List.of(), DirectMessageSession.getConversation("Notch"));
		// Added after the tick that cleared the conversations; the next tick must keep it.
		DirectMessageSession.addOutgoing("Notch", "kept");
		client.tick();
		assertEquals(1, DirectMessageSession.getConversation("Notch").size(), "cleared once, on leaving");
	}

	@Test
	void noOtherPlayerOnlineSendsNothing() throws Exception {
		class_310 client = TestGame.start(runDir);
		client.joinWorld(TestGame.player("Steve", 0));
		openWindow(client);
		assertTrue(client.render().texts().contains("Kein Spieler online."));
		client.currentScreen().type("anyone?");
		// With only the own player online there is no recipient, so Enter sends nothing.
		client.pressKey(GLFW.GLFW_KEY_ENTER);
		assertEquals(List.of(), client.method_1562().sentCommands);
	}

	private static void openWindow(class_310 client) {
		TestGame.press(client, GLFW.GLFW_KEY_M);
		assertTrue(client.currentScreen() instanceof ChatMessageScreen);
	}
}
