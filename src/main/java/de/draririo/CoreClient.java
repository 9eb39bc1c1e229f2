/*
 * Fabric client entry point. It registers two key bindings, right shift for the toggle menu and M
 * for the direct-message screen, plus the HUD and menu renderers. It also runs one handler at the
 * end of every client tick. That handler clears stored messages when leaving a server world, then
 * updates resource packs, click/FPS tracking, combat analysis, sensitivity and fair-PvP features,
 * in that order.
 */
package de.draririo;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class CoreClient implements ClientModInitializer {
	/**
	 * These single shared instances are also passed to the HUD renderer, so it draws exactly what
	 * the tick handler computed.
	 */
	private static final CombatAnalyzer COMBAT_ANALYZER = new CombatAnalyzer();
	private static final AdaptiveSensitivityController SENSITIVITY_CONTROLLER = new AdaptiveSensitivityController();
	private static final ClickFpsTracker CLICK_FPS_TRACKER = new ClickFpsTracker();
	private static final FairPvPFeatures FAIR_PVP_FEATURES = new FairPvPFeatures();
	private boolean wasInServerWorld = false;

	@Override
	public void onInitializeClient() {
		class_304 openMenu = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.coreclient.open_menu",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_RIGHT_SHIFT,
			"category.coreclient"));
		class_304 openChatWindow = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.coreclient.open_chat_window",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_M,
			"category.coreclient"));

		ClientTickEvents.END_CLIENT_TICK.register(client -> onClientTick(client, openMenu, openChatWindow));
		CoreHudRenderer.register(COMBAT_ANALYZER, SENSITIVITY_CONTROLLER, CLICK_FPS_TRACKER, FAIR_PVP_FEATURES);
		MainMenuLogoRenderer.register();
		TitleSkyboxRenderer.register();
	}

	private void onClientTick(class_310 client, class_304 openMenu, class_304 openChatWindow) {
		boolean isInServerWorld = client.field_1687 != null && client.method_1562() != null;
		// Only the change from in-world to out-of-world clears the history, so it runs once per
		// leave rather than every tick outside a world.
		if (!isInServerWorld && wasInServerWorld) {
			DirectMessageSession.clearAll();
		}
		wasInServerWorld = isInServerWorld;

		// Looping drains every queued key press. The chat screen opens only while a local player
		// exists.
		while (openMenu.method_1436()) {
			client.method_1507(new ToggleMenuScreen());
		}

		while (openChatWindow.method_1436()) {
			if (client.field_1724 != null) {
				client.method_1507(new ChatMessageScreen());
			}
		}

		CoreResourcePacks.onTick(client);
		CLICK_FPS_TRACKER.onTick(client);
		COMBAT_ANALYZER.onTick(client);
		// The analyzer must update before the controller and features, so they see this tick's
		// target.
		SENSITIVITY_CONTROLLER.onTick(client, COMBAT_ANALYZER);
		FAIR_PVP_FEATURES.onTick(client, COMBAT_ANALYZER);
	}
}
