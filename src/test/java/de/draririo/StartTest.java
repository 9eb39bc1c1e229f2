/*
 * Checks that starting the mod binds M and right shift and registers the HUD: M does nothing
 * without a player, the HUD draws its lines once a world is joined, right shift opens
 * ToggleMenuScreen and M opens ChatMessageScreen.
 */
package de.draririo;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class StartTest {
	@TempDir
	Path runDir;

	@Test
	void entrypointRegistersBothKeysAndTheHud() throws Exception {
		class_310 client = TestGame.start(runDir);

		client.pressKey(GLFW.GLFW_KEY_M);
		client.tick();
		assertNull(client.currentScreen(), "M without a player opens nothing");

		client.joinWorld(TestGame.player("Steve", 0), TestGame.player("Alex", 5));
		client.tick();
		var hud = client.render().texts();
		assertTrue(hud.containsAll(List.of("Hitrange: -", "CPS: 0", "FPS: 60", "Range Bands: 3.0 / 4.0 / 6.0")), hud.toString());

		client.pressKey(GLFW.GLFW_KEY_RIGHT_SHIFT);
		client.tick();
		assertInstanceOf(ToggleMenuScreen.class, client.currentScreen());
		// The menu is closed before M is pressed, so no screen is open when M is handled.
		client.currentScreen().method_25419();

		client.pressKey(GLFW.GLFW_KEY_M);
		client.tick();
		assertInstanceOf(ChatMessageScreen.class, client.currentScreen());
	}
}
