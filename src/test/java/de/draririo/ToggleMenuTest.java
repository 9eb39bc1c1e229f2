/*
 * Checks the toggle menu: five category pages that wrap in both directions, labels showing each
 * toggle's state, a click that flips the matching CoreToggles field, and Close.
 */
package de.draririo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class ToggleMenuTest {
	@TempDir
	Path runDir;

	@Test
	void menuCyclesPagesFlipsTogglesAndCloses() throws Exception {
		class_310 client = TestGame.start(runDir);
		TestGame.press(client, GLFW.GLFW_KEY_RIGHT_SHIFT);
		class_437 menu = client.currentScreen();

		List<String> forward = new ArrayList<>();
		// Each round reads the current page before stepping, so after five steps the menu is back
		// on its first page.
		for (int i = 0; i < 5; i++) {
			forward.add(category(client));
			menu.click("Category >");
		}
		assertEquals(List.of("General", "Combat", "PvP 1", "PvP 2", "Visual"), forward);
		assertEquals("General", category(client), "forward wraps to General");
		menu.click("< Category");
		assertEquals("Visual", category(client), "back wraps to Visual");
		menu.click("< Category");
		// From Visual one more step back reaches PvP 2, where the HUD Polish label is shown.
		assertTrue(menu.labels().contains("12 HUD Polish: ON"), menu.labels().toString());

		menu.click("Category >");
		menu.click("Category >");
		// Two steps forward from PvP 2 go through Visual and wrap to General, which holds the CPS
		// label.
		assertTrue(menu.labels().contains("CPS: ON"));
		menu.click("CPS");
		assertFalse(CoreToggles.showCps);
		assertTrue(menu.labels().contains("CPS: OFF"), menu.labels().toString());
		// The second click sets showCps back to true.
		menu.click("CPS");
		assertTrue(CoreToggles.showCps);

		menu.click("Close");
		assertNull(client.currentScreen());
	}

	private static String category(class_310 client) {
		return TestGame.text(client.render(), "Category: ").text().substring("Category: ".length());
	}
}
