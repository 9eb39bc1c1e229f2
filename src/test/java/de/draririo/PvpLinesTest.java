/*
 * Checks the PvP trackers and lines: pearl cooldown and throw distance after key 1, totem pops
 * from a target's effects, the last hit from lost health and absorption, effect timers,
 * absorption, armour percentages, refill counts, range bands, and the attack cooldown circle and
 * crosshair drawn as fills.
 */
package de.draririo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PvpLinesTest {
	@TempDir
	Path runDir;

	@Test
	void trackersFollowPearlsTotemsHitsAndThrows() throws Exception {
		class_310 client = TestGame.start(runDir);
		class_1657 self = TestGame.player("Steve", 0);
		class_1657 target = TestGame.player("Alex", 3);
		target.absorption = 4;
		client.joinWorld(self, target);
		client.field_1765 = new class_3966(target);
		client.tick();
		assertEquals("Trajectory: 0.0m", line(client, "Trajectory"));
		assertNull(TestGame.text(client.render(), "Last Hit"));

		// Pressing and releasing key 1 with an empty hand must not start the cooldown.
		client.pressKey(1);
		client.tick();
		client.releaseKey(1);
		client.tick();
		assertEquals("Pearl CD: 0.0s", line(client, "Pearl CD"), "no pearl in hand");
		self.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8634));
		// Key 1 stays down here; the cooldown may read anywhere from 15.0 to 16.9 s, so the exact
		// tick count does not matter.
		client.pressKey(1);
		client.tick();
		assertTrue(line(client, "Pearl CD").matches("Pearl CD: 1[56]\\.\\ds"), line(client, "Pearl CD"));
		assertEquals("Trajectory: 16.5m", line(client, "Trajectory"));

		// Two of the three effects come first; the pop counts only once field_5918 joins them, and
		// only once while they last.
		target.method_6026().add(new class_1293(class_1294.field_5924, 780));
		target.method_6026().add(new class_1293(class_1294.field_5898, 60));
		client.tick();
		assertEquals("Totem Pops: 0", line(client, "Totem Pops"), "fire resistance missing");
		target.method_6026().add(new class_1293(class_1294.field_5918, 680));
		client.tick();
		client.tick();
		assertEquals("Totem Pops: 1", line(client, "Totem Pops"), "counted once while it lasts");

		// Health dropping to 15 and absorption from 4 to 0 in one tick yield a last hit of 9.0.
		target.health = 15;
		target.absorption = 0;
		client.tick();
		assertEquals("Last Hit: 9.0", line(client, "Last Hit"));
	}

	@Test
	void pvpLinesShowTimersArmourAndRefill() throws Exception {
		class_310 client = TestGame.start(runDir);
		class_1657 self = TestGame.player("Steve", 0);
		class_1657 target = TestGame.player("Alex", 3.5);
		// Durations read at 20 per second: 3600 gives 3:00, 1250 gives 1:02 and 200 gives 0:10.
		self.method_6026().addAll(List.of(new class_1293("effect.minecraft.speed", 1250), new class_1293("effect.minecraft.haste", 200),
			new class_1293("effect.minecraft.weakness", 100), new class_1293("effect.minecraft.strength", 3600)));
		self.absorption = 4;
		self.attackCooldown = 0.5f;
		self.method_5673(class_1304.field_6174, TestGame.armour(100, 80));
		target.method_5673(class_1304.field_6166, TestGame.armour(100, 65));
		// Slots 3, 20 and 35 hold field_8634, field_8463 and field_8288, counted as Pearl 2, Gap 2
		// and Totem 1.
		self.method_31548().method_5447(3, new class_1799(class_1802.field_8634, 2));
		self.method_31548().method_5447(20, new class_1799(class_1802.field_8463, 2));
		self.method_31548().method_5447(35, new class_1799(class_1802.field_8288));
		client.joinWorld(self, target);
		client.field_1765 = new class_3966(target);
		client.tick();

		class_332 frame = client.render();
		List<String> texts = frame.texts();
		int first = texts.indexOf("strength: 3:00");
		// In this frame the timers run longest first, and weakness is not among these four lines.
		assertEquals(List.of("strength: 3:00", "speed: 1:02", "haste: 0:10", "Absorption: 4.0"), texts.subList(first, first + 4));
		assertEquals(0xFFD36E, TestGame.text(frame, "Absorption").color());
		assertEquals(0xFF6565, TestGame.text(frame, "Armor Self: LOW (20%)").color());
		assertEquals(0xFFD24A, TestGame.text(frame, "Armor Target: 35%").color());
		assertEquals(0x9CF8B0, TestGame.text(frame, "Refill: Pearl 2 | Gap 2 | Totem 1").color());
		assertEquals("Range Bands: 3.0 / 4.0 / 6.0", line(client, "Range Bands"));
		// The cooldown circle has 36 fill segments: attackCooldown 0.5 fills 18, and 1.0 fills all
		// 36 in another colour.
		assertEquals(18, fills(frame, 0xFFFFC855), "half the cooldown circle");
		assertEquals(4, fills(frame, 0xAAF5D26E), "crosshair for a target within 4.0");

		// Emptying slot 35 drops totems to 0 and changes the refill colour; no tick runs, so
		// refill and cooldown are read while drawing.
		self.method_31548().method_5447(35, class_1799.field_8037);
		self.attackCooldown = 1f;
		frame = client.render();
		assertEquals(0xFF8B8B, TestGame.text(frame, "Refill: Pearl 2 | Gap 2 | Totem 0").color());
		assertEquals(36, fills(frame, 0xFF66FF66), "a full circle turns green");
	}

	private static String line(class_310 client, String prefix) {
		return TestGame.text(client.render(), prefix).text();
	}

	private static long fills(class_332 frame, int colour) {
		return frame.drawn.stream().filter(d -> d.kind().equals("fill") && d.color() == colour).count();
	}
}
