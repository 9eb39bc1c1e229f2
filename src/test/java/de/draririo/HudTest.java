/*
 * Checks the colour each HUD line gets from its value: armour shown as remaining over maximum
 * durability, shield state, hit range to the field_1765 target, sensitivity, CPS and FPS, and that
 * clearing showIndicators hides only the indicator lines.
 */
package de.draririo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudTest {
	@TempDir
	Path runDir;

	@Test
	void hudLinesFollowTheirColourBands() throws Exception {
		class_310 client = TestGame.start(runDir);
		class_1657 self = TestGame.player("Steve", 0);
		// armour(max, damage) reads as max - damage over max: 363/363 at full, 100 - 50 gives
		// 50/100, 100 - 80 gives 20/100, each in its own colour band.
		self.method_5673(class_1304.field_6169, TestGame.armour(363, 0));
		self.method_5673(class_1304.field_6174, TestGame.armour(100, 50));
		self.method_5673(class_1304.field_6172, TestGame.armour(100, 80));
		self.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
		class_1657 target = TestGame.player("Alex", 3);
		client.joinWorld(self, target);
		client.tick();

		class_332 frame = client.render();
		assertColour(frame, "363/363", 0x7CFF8A);
		assertColour(frame, "50/100", 0xFFD24A);
		assertColour(frame, "20/100", 0xFF6767);
		assertColour(frame, "-", 0xFF7777);
		assertColour(frame, "Shield READY", 0xFFFFFF);
		assertColour(frame, "Hitrange: -", 0xAAAAAA);
		assertColour(frame, "AdaptiveSens(Beta): ", 0x6AD4FF);
		assertColour(frame, "CPS: 0", 0xFFE066);
		// FPS bands across the test: 120 gives 0x7CFF8A, 60 gives 0xFFD24A, 59 gives 0xFF6767.
		assertColour(frame, "FPS: 60", 0xFFD24A);

		// An item with a maximum damage of 0 shows as inf, and field_8255 on cooldown turns the
		// shield line to BLOCKED.
		self.method_5673(class_1304.field_6166, new class_1799(new class_1792("elytra_charm", 0)));
		self.method_7357().coolingDown.add(class_1802.field_8255);
		client.fps = 120;
		client.field_1765 = new class_3966(target);
		client.tick();
		frame = client.render();
		assertColour(frame, "inf", 0xAEE1FF);
		assertColour(frame, "Shield BLOCKED", 0xFFFFFF);
		assertColour(frame, "Hitrange: 3.00", 0x00FF00);
		assertColour(frame, "FPS: 120", 0x7CFF8A);

		// Hit range bands: 3.00 gives 0x00FF00, 4.00 gives 0xFFD24A, 4.50 gives 0xFF3C3C.
		target.x = 4;
		client.fps = 59;
		client.tick();
		frame = client.render();
		assertColour(frame, "Hitrange: 4.00", 0xFFD24A);
		assertColour(frame, "FPS: 59", 0xFF6767);
		target.x = 4.5;
		client.tick();
		assertColour(client.render(), "Hitrange: 4.50", 0xFF3C3C);

		CoreToggles.showIndicators = false;
		// Rendered without a tick, so the toggle is read while drawing; the armour line stays.
		frame = client.render();
		assertColour(frame, "363/363", 0x7CFF8A);
		assertNull(TestGame.text(frame, "Hitrange"));
		assertNull(TestGame.text(frame, "Range Bands"));
	}

	/**
	 * Looks texts up by prefix; a missing text compares as null, so the failure lists every text
	 * of the frame.
	 */
	private static void assertColour(class_332 frame, String text, int colour) {
		class_332.Drawn drawn = TestGame.text(frame, text);
		assertEquals(colour, drawn == null ? null : drawn.color(), text + " in " + frame.texts());
	}
}
