package net.fabricmc.fabric.api.client.screen.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Stand-in for Fabric API: AFTER_INIT is called after any screen is initialised; the render events
 * belong to one screen and are called before and after it renders.
 */
public final class ScreenEvents {
	public static final Event<AfterInit> AFTER_INIT = new Event<>();
	private static final Map<class_437, Event<BeforeRender>> BEFORE_RENDER = new HashMap<>();
	private static final Map<class_437, Event<AfterRender>> AFTER_RENDER = new HashMap<>();

	private ScreenEvents() {
	}

	public static Event<BeforeRender> beforeRender(class_437 screen) {
		return BEFORE_RENDER.computeIfAbsent(screen, s -> new Event<>());
	}

	public static Event<AfterRender> afterRender(class_437 screen) {
		return AFTER_RENDER.computeIfAbsent(screen, s -> new Event<>());
	}

	@FunctionalInterface
	public interface AfterInit {
		void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
	}

	@FunctionalInterface
	public interface BeforeRender {
		void beforeRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
	}

	@FunctionalInterface
	public interface AfterRender {
		void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
	}
}
