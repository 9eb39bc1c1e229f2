/*
 * Checks the CPS line: a new press of key 0 counts once however long it is held, and counts drop
 * out after one second of real time.
 */
package de.draririo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CpsTest {
	@TempDir
	Path runDir;

	@Test
	void eachNewPressCountsOnceForOneSecond() throws Exception {
		class_310 client = TestGame.start(runDir);
		client.joinWorld(TestGame.player("Steve", 0));
		client.tick();

		client.pressKey(0);
		client.tick();
		client.tick();
		assertEquals("CPS: 1", cps(client), "a held key counts once");
		client.releaseKey(0);
		client.tick();
		client.pressKey(0);
		client.tick();
		assertEquals("CPS: 2", cps(client));

		// 1050 ms is just past the one-second window, so both presses have aged out.
		Thread.sleep(1050);
		client.tick();
		assertEquals("CPS: 0", cps(client));
	}

	private static String cps(class_310 client) {
		return TestGame.text(client.render(), "CPS").text();
	}
}
