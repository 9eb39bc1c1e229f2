/*
 * Checks the title screen: the logo texts always, no gradient while Custom Skybox is off, one
 * gradient with 80 star fills once it is on, and another gradient with fills of a single colour
 * after Sky Mode flips.
 */
package de.draririo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_442;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class TitleScreenTest {
	@TempDir
	Path runDir;

	@Test
	void titleScreenDrawsTheLogoAndTheChosenSky() throws Exception {
		class_310 client = TestGame.start(runDir);

		class_332 frame = titleFrame(client);
		assertTrue(frame.texts().containsAll(List.of("CORE CLIENT", "combat utility")), frame.texts().toString());
		assertEquals(List.of(), kinds(frame, "gradient"), "no sky while Custom Skybox is off");

		TestGame.press(client, GLFW.GLFW_KEY_RIGHT_SHIFT);
		client.currentScreen().click("< Category");
		// The menu stays open here; titleFrame replaces it with the title screen.
		client.currentScreen().click("Custom Skybox");
		frame = titleFrame(client);
		assertEquals(List.of(0xD0080F2A), kinds(frame, "gradient"));
		assertEquals(80, kinds(frame, "fill").size(), "stars");
		// The sky is drawn before the logo, underneath it.
		assertEquals("gradient", frame.drawn.get(0).kind());

		TestGame.press(client, GLFW.GLFW_KEY_RIGHT_SHIFT);
		client.currentScreen().click("< Category");
		client.currentScreen().click("Sky Mode");
		frame = titleFrame(client);
		assertEquals(List.of(0xB450B4FF), kinds(frame, "gradient"));
		assertEquals(List.of(0x70FFFFFF), kinds(frame, "fill").stream().distinct().toList(), "clouds");
	}

	/**
	 * Opens a class_442, renders one frame, and sets the screen back to null before the next menu
	 * is opened.
	 */
	private static class_332 titleFrame(class_310 client) {
		client.method_1507(new class_442());
		class_332 frame = client.render();
		client.method_1507(null);
		return frame;
	}

	/**
	 * The colours of every drawn item of one kind, in drawing order.
	 */
	private static List<Integer> kinds(class_332 frame, String kind) {
		return frame.drawn.stream().filter(d -> d.kind().equals(kind)).map(class_332.Drawn::color).toList();
	}
}
