/*
 * Runs the mod through one scripted session and prints what each frame draws: the title screen,
 * the HUD with the enemy set in field_1765, the toggle menu after two toggles, a direct message,
 * and the title screen again after leaving the world. Each step keeps the order the tests use:
 * build the class_310, run the entrypoints, then set a screen or join a world, tick, and render.
 */
import java.io.File;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import com.mojang.authlib.GameProfile;
import net.fabricmc.loader.ClientLauncher;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_442;
import org.lwjgl.glfw.GLFW;

/** Plays the host's part: starts the mod as the loader does and drives it through the stand-in game. */
public class Example {
	public static void main(String[] args) throws Exception {
		class_310 client = new class_310(new File("target/run"), 480, 270);
		// Entrypoints run after the class_310 exists, the same order as TestGame.start.
		ClientLauncher.start();

		client.method_1507(new class_442());
		print("Title screen", client.render());
		// Clearing the screen leaves no title screen open while the world is joined.
		client.method_1507(null);

		class_1657 self = player("Steve", 0);
		self.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
		class_1657 enemy = player("Alex", 3.2);
		enemy.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
		client.joinWorld(self, enemy, player("Notch", 9));
		client.field_1765 = new class_3966(enemy);
		for (int i = 0; i < 5; i++) {
			client.tick();
		}
		print("HUD", client.render());

		press(client, GLFW.GLFW_KEY_RIGHT_SHIFT);
		class_437 menu = client.currentScreen();
		menu.click("Category >");
		menu.click("Shield Indicator");
		System.out.println("Menu: " + menu.labels());
		// From General, Category > reached Combat; after the Shield Indicator toggle, two steps
		// back go to General and then wrap to Visual, where Custom Skybox sits.
		menu.click("< Category");
		menu.click("< Category");
		menu.click("Custom Skybox");
		System.out.println("Menu: " + menu.labels());
		menu.click("Close");
		client.tick();
		// ResourcePacksTest also reads this list only after a tick.
		System.out.println("Enabled packs: " + client.field_1690.field_1887);

		press(client, GLFW.GLFW_KEY_M);
		class_437 chat = client.currentScreen();
		chat.type("hello there");
		client.pressKey(GLFW.GLFW_KEY_ENTER);
		System.out.println("Sent: " + client.method_1562().sentCommands);
		print("Direct messages", client.render());

		chat.method_25419();
		client.leaveWorld();
		client.tick();
		client.method_1507(new class_442());
		print("Title screen with the night sky", client.render());
	}

	private static class_1657 player(String name, double x) {
		class_1657 player = new class_1657(new GameProfile(UUID.randomUUID(), name));
		player.x = x;
		return player;
	}

	private static void press(class_310 client, int key) {
		client.pressKey(key);
		client.releaseKey(key);
		client.tick();
	}

	private static void print(String heading, class_332 frame) {
		System.out.println(heading + ":");
		frame.texts().forEach(text -> System.out.println("  " + text));
		// Each non-text kind is counted and printed in kind order, so the 80 star fills on the
		// last title screen show as one line, (80 fill).
		frame.drawn.stream().filter(d -> !d.kind().equals("text"))
			.collect(Collectors.groupingBy(class_332.Drawn::kind, TreeMap::new, Collectors.counting()))
			.forEach((kind, count) -> System.out.println("  (" + count + " " + kind + ")"));
	}
}
