package de.draririo;

import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.fabricmc.loader.ClientLauncher;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Starts the mod from fabric.mod.json in a stand-in client and drives it as the game would. */
final class TestGame {
	private TestGame() {
	}

	static class_310 start(Path runDir) throws Exception {
		class_310 client = new class_310(runDir.toFile(), 480, 270);
		ClientLauncher.start();
		return client;
	}

	static class_1657 player(String name, double x) {
		class_1657 player = new class_1657(new GameProfile(UUID.randomUUID(), name));
		player.x = x;
		return player;
	}

	static class_1799 armour(int maxDamage, int damage) {
		class_1799 stack = new class_1799(new class_1792("armour", maxDamage));
		stack.method_7974(damage);
		return stack;
	}

	/** A press and release, then a tick. */
	static void press(class_310 client, int key) {
		client.pressKey(key);
		client.releaseKey(key);
		client.tick();
	}

	/** The first text drawn that starts with the prefix, or null. */
	static class_332.Drawn text(class_332 frame, String prefix) {
		return frame.drawn.stream().filter(d -> d.kind().equals("text") && d.text().startsWith(prefix)).findFirst().orElse(null);
	}
}
