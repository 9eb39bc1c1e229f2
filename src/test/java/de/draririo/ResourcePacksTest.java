/*
 * Checks the files the mod writes under the run folder: the title resource pack, the day and night
 * skybox sources, and the active sky pack that Custom Skybox adds to the enabled pack list and
 * that Sky Mode rebuilds.
 */
package de.draririo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class ResourcePacksTest {
	@TempDir
	Path runDir;

	@Test
	void packsAreWrittenAndFollowTheSkyToggles() throws Exception {
		class_310 client = TestGame.start(runDir);
		client.tick();

		Path titlePack = runDir.resolve("resourcepacks/core-client-title");
		assertTrue(Files.exists(titlePack.resolve("pack.mcmeta")));
		assertTrue(Files.exists(titlePack.resolve("assets/minecraft/textures/gui/title/edition.png")));
		for (String sky : List.of("day", "night")) {
			for (String file : List.of("panorama_0.png", "panorama_5.png", "sun.png", "moon_phases.png", "clouds.png")) {
				assertTrue(Files.exists(runDir.resolve("coreclient/skyboxes/" + sky + "/" + file)), sky + "/" + file);
			}
		}
		assertEquals(List.of("vanilla", "file/core-client-title"), client.field_1690.field_1887);
		// After the first tick the files exist and reloads counts one.
		assertEquals(1, client.reloads);

		Files.delete(runDir.resolve("coreclient/skyboxes/night/sun.png"));
		toggle(client, "Custom Skybox");
		assertEquals(List.of("vanilla", "file/core-client-title", "file/core-client-sky-active"), client.field_1690.field_1887, "a deleted sun.png");
		// With the night sun.png deleted, the active pack has no sun.png of its own.
		assertFalse(Files.exists(runDir.resolve("resourcepacks/core-client-sky-active/assets/minecraft/textures/environment/sun.png")));
		Path skybox = runDir.resolve("resourcepacks/core-client-sky-active/assets/nuit/sky/skybox.png");
		BufferedImage composed = ImageIO.read(skybox.toFile());
		assertEquals(3072, composed.getWidth());
		assertEquals(2048, composed.getHeight());
		BufferedImage face4 = ImageIO.read(runDir.resolve("coreclient/skyboxes/night/panorama_4.png").toFile());
		// The composed image is 3 by 2 cells of 3072 / 3 = 2048 / 2 = 1024 pixels; face 4 sits at
		// column 4 % 3 = 1, row 4 / 3 = 1, so its pixel (5, 5) lands at (1024 + 5, 1024 + 5) =
		// (1029, 1029).
		assertEquals(face4.getRGB(5, 5), composed.getRGB(1029, 1029), "face 4 sits at column 1, row 1");

		Path custom = runDir.resolve("coreclient/skyboxes/night/skybox.png");
		ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB), "png", custom.toFile());
		toggle(client, "Sky Mode");
		toggle(client, "Sky Mode");
		// Switching Sky Mode away and back rebuilds the night pack, which now copies the custom
		// skybox.png byte for byte.
		assertArrayEquals(Files.readAllBytes(custom), Files.readAllBytes(skybox));

		toggle(client, "Custom Skybox");
		assertEquals(List.of("vanilla", "file/core-client-title"), client.field_1690.field_1887);
	}

	/**
	 * Opens the menu, steps back from the first page to Visual, flips the toggle, closes the menu,
	 * then ticks, so each check of the pack list comes after a tick.
	 */
	private static void toggle(class_310 client, String label) {
		TestGame.press(client, GLFW.GLFW_KEY_RIGHT_SHIFT);
		client.currentScreen().click("< Category");
		client.currentScreen().click(label);
		client.currentScreen().method_25419();
		client.tick();
	}
}
