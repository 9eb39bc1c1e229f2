/*
 * Drives CombatAnalyzer directly, without client.tick, to check which field_1765 hit becomes the
 * current target and how that target's shield state moves from NONE to READY to BROKEN.
 */
package de.draririo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CombatTest {
	@TempDir
	Path runDir;

	@Test
	void onlyAPlayerIsATargetAndAnAxeHitBreaksItsShield() throws Exception {
		class_310 client = TestGame.start(runDir);
		class_1657 self = TestGame.player("Steve", 0);
		class_1657 target = TestGame.player("Alex", 2.5);
		client.joinWorld(self, target);
		CombatAnalyzer analyzer = new CombatAnalyzer();

		// A plain class_1297 is not a class_1657, so the analyzer reports no target and a distance
		// of -1.
		client.field_1765 = new class_3966(new class_1297(UUID.randomUUID()));
		analyzer.onTick(client);
		assertNull(analyzer.getCurrentTarget(), "an entity that is not a player");
		assertEquals(-1, analyzer.getCurrentTargetDistance());

		client.field_1765 = new class_3966(target);
		analyzer.onTick(client);
		assertSame(target, analyzer.getCurrentTarget());
		assertEquals(2.5, analyzer.getCurrentTargetDistance());
		assertEquals(CombatAnalyzer.ShieldState.NONE, analyzer.getShieldState(target));

		// The target now holds field_8255 in slot field_6171, which the test expects to read as a
		// READY shield.
		target.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
		self.method_5673(class_1304.field_6173, new class_1799(new class_1792("iron_sword", 250)));
		attack(client, analyzer);
		assertEquals(CombatAnalyzer.ShieldState.READY, analyzer.getShieldState(target), "a sword is no axe");

		// Only the class_1743 item breaks the shield; the class_1792 sword above left it READY.
		self.method_5673(class_1304.field_6173, new class_1799(new class_1743("iron_axe", 250)));
		attack(client, analyzer);
		assertEquals(CombatAnalyzer.ShieldState.BROKEN, analyzer.getShieldState(target));
	}

	/**
	 * Two onTick calls, one with key 0 down and one after release, so the analyzer sees the press
	 * begin and end.
	 */
	private static void attack(class_310 client, CombatAnalyzer analyzer) {
		client.pressKey(0);
		analyzer.onTick(client);
		client.releaseKey(0);
		analyzer.onTick(client);
	}
}
