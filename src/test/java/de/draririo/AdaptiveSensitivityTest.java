/*
 * Checks that the sensitivity option from method_42495 steps up for a far target in field_1765 and
 * down for a near one, stays within 0.10 to 1.00, shows its state on the HUD, and reports off once
 * its CoreToggles switch is cleared.
 */
package de.draririo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_7172;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdaptiveSensitivityTest {
	@TempDir
	Path runDir;

	@Test
	void sensitivityStepsWithTheTargetsDistanceWithinItsBounds() throws Exception {
		class_310 client = TestGame.start(runDir);
		class_1657 target = TestGame.player("Alex", 5);
		client.joinWorld(TestGame.player("Steve", 0), target);
		client.field_1765 = new class_3966(target);
		class_7172<Double> sensitivity = client.field_1690.method_42495();

		// Nothing moves for 39 ticks; the 40th adds 0.015, giving 0.515 at a distance of 5.
		ticks(client, 39);
		assertEquals(0.5, sensitivity.method_41753());
		ticks(client, 1);
		assertEquals(0.515, sensitivity.method_41753(), 1e-9);
		assertEquals("AdaptiveSens(Beta): 0.515 [increase]", TestGame.text(client.render(), "AdaptiveSens").text());

		target.x = 1;
		ticks(client, 25);
		// At distance 1 the next step subtracts 0.012: 0.515 - 0.012 = 0.503.
		assertEquals(0.503, sensitivity.method_41753(), 1e-9);

		sensitivity.method_41748(0.105);
		ticks(client, 25);
		// A step down from 0.105 would pass 0.10, so the value stops there; likewise 0.995
		// climbing at distance 5 stops at 1.00.
		assertEquals(0.10, sensitivity.method_41753(), 1e-9);
		target.x = 5;
		sensitivity.method_41748(0.995);
		ticks(client, 80);
		assertEquals(1.00, sensitivity.method_41753(), 1e-9, "stays within the option's range");

		client.field_1765 = null;
		client.tick();
		assertEquals("AdaptiveSens(Beta): 1.000 [searching]", TestGame.text(client.render(), "AdaptiveSens").text());

		AdaptiveSensitivityController controller = new AdaptiveSensitivityController();
		CoreToggles.adaptiveSensitivity = false;
		controller.onTick(client, new CombatAnalyzer());
		assertEquals("off", controller.getStatus());
	}

	private static void ticks(class_310 client, int count) {
		for (int i = 0; i < count; i++) {
			client.tick();
		}
	}
}
