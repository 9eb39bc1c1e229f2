package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

/**
 * Stand-in for the game client. A new client is a fresh game start: no listeners or mod keys yet.
 * Besides the game's members it lets the host join and leave a world, press keys, tick and render.
 */
public class class_310 {
	private static class_310 instance;

	public class_638 field_1687;
	public class_1657 field_1724;
	public final class_315 field_1690;
	public class_239 field_1765;
	public final class_327 field_1772 = new class_327();
	public final File field_1697;
	public int fps = 60;
	public int reloads;
	private final class_1041 window;
	private class_634 connection;
	private class_437 screen;

	public class_310(File runDirectory, int width, int height) {
		ClientTickEvents.END_CLIENT_TICK.clear();
		HudRenderCallback.EVENT.clear();
		ScreenEvents.AFTER_INIT.clear();
		class_304.unbindAll();
		field_1697 = runDirectory;
		window = new class_1041(width, height);
		field_1690 = new class_315();
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_634 method_1562() {
		return connection;
	}

	/** Inits the screen at the window's scaled size, then calls AFTER_INIT; null closes it. */
	public void method_1507(class_437 newScreen) {
		screen = newScreen;
		if (newScreen == null) {
			return;
		}
		int width = window.method_4486();
		int height = window.method_4502();
		newScreen.method_25423(this, width, height);
		for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners()) {
			listener.afterInit(this, newScreen, width, height);
		}
	}

	public class_437 currentScreen() {
		return screen;
	}

	public int method_47599() {
		return fps;
	}

	public class_1041 method_22683() {
		return window;
	}

	public void method_1521() {
		reloads++;
	}

	/** Joins a world whose connection lists every player in it. */
	public void joinWorld(class_1657 player, class_1657... others) {
		List<class_1657> players = new ArrayList<>(List.of(others));
		players.add(0, player);
		field_1687 = new class_638(players);
		field_1724 = player;
		connection = new class_634(players.stream().map(p -> new class_640(p.method_7334())).toList());
	}

	public void leaveWorld() {
		field_1687 = null;
		field_1724 = null;
		field_1765 = null;
		connection = null;
	}

	public void tick() {
		for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
			listener.onEndTick(this);
		}
	}

	/** Draws one frame: the open screen between its render events, else the HUD in a world. */
	public class_332 render() {
		class_332 context = new class_332();
		class_437 shown = screen;
		if (shown != null) {
			ScreenEvents.beforeRender(shown).listeners().forEach(l -> l.beforeRender(shown, context, 0, 0, 1f));
			shown.method_25394(context, 0, 0, 1f);
			ScreenEvents.afterRender(shown).listeners().forEach(l -> l.afterRender(shown, context, 0, 0, 1f));
		} else if (field_1687 != null) {
			HudRenderCallback.EVENT.listeners().forEach(l -> l.onHudRender(context, new class_9779()));
		}
		return context;
	}

	/** An open screen takes the key; otherwise it reaches the key bindings. */
	public void pressKey(int keyCode) {
		if (screen != null) {
			screen.method_25404(keyCode, 0, 0);
		} else {
			class_304.setPressed(keyCode, true);
		}
	}

	public void releaseKey(int keyCode) {
		class_304.setPressed(keyCode, false);
	}
}
