/*
 * Draws the HUD overlay each frame from state computed in the tick handlers. register stores the
 * shared analyzer, controller, tracker and features, and rendering is skipped until all four are
 * set. The armor panel beside the hotbar depends only on its own toggle. The indicators then stack
 * downward from (8, 8), each advancing y by its height. The fair-PvP features draw last, at the
 * final y.
 */
package de.draririo;

import java.util.Locale;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class CoreHudRenderer {
	private static CombatAnalyzer analyzer;
	private static AdaptiveSensitivityController sensitivityController;
	private static ClickFpsTracker clickFpsTracker;
	private static FairPvPFeatures fairPvPFeatures;

	private CoreHudRenderer() {
	}

	public static void register(CombatAnalyzer combatAnalyzer, AdaptiveSensitivityController adaptiveSensitivityController,
		ClickFpsTracker tracker, FairPvPFeatures features) {
		analyzer = combatAnalyzer;
		sensitivityController = adaptiveSensitivityController;
		clickFpsTracker = tracker;
		fairPvPFeatures = features;
		HudRenderCallback.EVENT.register(CoreHudRenderer::onHudRender);
	}

	private static void onHudRender(class_332 context, class_9779 tickCounter) {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || analyzer == null || sensitivityController == null
			|| clickFpsTracker == null || fairPvPFeatures == null) {
			return;
		}

		if (CoreToggles.showArmorHud) {
			renderArmorHud(context, client);
		}

		if (!CoreToggles.showIndicators) {
			return;
		}

		int x = 8;
		int y = 8;

		class_1657 target = analyzer.getCurrentTarget();

		// The shield block takes 20 pixels of height (a 16-pixel icon plus spacing); each text
		// line takes 12.
		if (CoreToggles.shieldIndicator && hasShieldInHandsOrHotbar(client.field_1724)) {
			boolean shieldUsable = isShieldUsable(client.field_1724);
			renderShieldStatus(context, client, x, y, shieldUsable);
			renderShieldHotbarTint(context, client, shieldUsable);
			y += 20;
		}

		if (CoreToggles.hitRangeIndicator) {
			String rangeText = "Hitrange: -";
			int rangeColor = 0xAAAAAA;
			if (target != null) {
				double dist = analyzer.getCurrentTargetDistance();
				rangeText = String.format(Locale.ROOT, "Hitrange: %.2f", dist);
				// Up to 3.0 is green, up to 4.0 is yellow, and beyond that red. For example, 3.5
				// is yellow.
				if (dist <= 3.0) {
					rangeColor = 0x00FF00;
				} else if (dist <= 4.0) {
					rangeColor = 0xFFD24A;
				} else {
					rangeColor = 0xFF3C3C;
				}
			}
			context.method_25303(client.field_1772, rangeText, x, y, rangeColor);
			y += 12;
		}

		if (CoreToggles.adaptiveSensitivity) {
			String adaptiveText = String.format(Locale.ROOT, "AdaptiveSens(Beta): %.3f [%s]",
				sensitivityController.getCurrentSensitivity(), sensitivityController.getStatus());
			context.method_25303(client.field_1772, adaptiveText, x, y, 0x6AD4FF);
			y += 12;
		}

		if (CoreToggles.showCps) {
			context.method_25303(client.field_1772, "CPS: " + clickFpsTracker.getCps(), x, y, 0xFFE066);
			y += 12;
		}

		if (CoreToggles.showFps) {
			// 120 FPS or more is green, 60 to 119 is yellow, and below 60 is red.
			int fpsColor = clickFpsTracker.getFps() >= 120 ? 0x7CFF8A
				: clickFpsTracker.getFps() >= 60 ? 0xFFD24A : 0xFF6767;
			context.method_25303(client.field_1772, "FPS: " + clickFpsTracker.getFps(), x, y, fpsColor);
			y += 12;
		}

		fairPvPFeatures.renderHud(context, client, analyzer, x, y);
	}

	private static boolean isShieldUsable(class_1657 player) {
		// The first shield found in the main hand, then the offhand, then the hotbar decides
		// usability. Finding none returns the empty stack, which counts as not usable.
		class_1799 shieldStack = getAnyShieldStack(player);
		if (shieldStack.method_7960()) {
			return false;
		}
		return !player.method_7357().method_7904(shieldStack);
	}

	private static boolean hasShieldInHandsOrHotbar(class_1657 player) {
		if (player.method_6047().method_31574(class_1802.field_8255)
			|| player.method_6079().method_31574(class_1802.field_8255)) {
			return true;
		}
		// Hotbar slots are inventory indices 0 to 8.
		for (int i = 0; i < 9; i++) {
			if (player.method_31548().method_5438(i).method_31574(class_1802.field_8255)) {
				return true;
			}
		}
		return false;
	}

	private static class_1799 getAnyShieldStack(class_1657 player) {
		if (player.method_6047().method_31574(class_1802.field_8255)) {
			return player.method_6047();
		}
		if (player.method_6079().method_31574(class_1802.field_8255)) {
			return player.method_6079();
		}
		for (int i = 0; i < 9; i++) {
			class_1799 stack = player.method_31548().method_5438(i);
			if (stack.method_31574(class_1802.field_8255)) {
				return stack;
			}
		}
		// Returning the empty-stack constant lets callers test for emptiness instead of null.
		return class_1799.field_8037;
	}

	private static int findShieldHotbarSlot(class_1657 player) {
		// Only hotbar slots are searched, so a shield held only in the offhand yields -1 and no
		// hotbar tint.
		for (int i = 0; i < 9; i++) {
			if (player.method_31548().method_5438(i).method_31574(class_1802.field_8255)) {
				return i;
			}
		}
		return -1;
	}

	private static void renderShieldStatus(class_332 context, class_310 client, int x, int y, boolean usable) {
		context.method_51427(new class_1799(class_1802.field_8255), x, y);
		int tint = usable ? 0x5500FF00 : 0x88FF2222;
		context.method_25294(x, y, x + 16, y + 16, tint);
		context.method_25303(client.field_1772, usable ? "Shield READY" : "Shield BLOCKED", x + 20, y + 4, 0xFFFFFF);
	}

	private static void renderShieldHotbarTint(class_332 context, class_310 client, boolean usable) {
		int slot = findShieldHotbarSlot(client.field_1724);
		if (slot < 0) {
			return;
		}

		int centerX = client.method_22683().method_4486() / 2;
		int hotbarY = client.method_22683().method_4502() - 22;
		// The hotbar is centred, with slots 20 pixels apart starting 91 pixels left of centre. For
		// example, slot 3 on a 480-wide window starts at x = 240 - 91 + 60 = 209.
		int slotX = centerX - 91 + (slot * 20);
		int tint = usable ? 0x5500FF00 : 0x88FF2222;

		context.method_25294(slotX, hotbarY, slotX + 16, hotbarY + 16, tint);
	}

	private static void renderArmorHud(class_332 context, class_310 client) {
		int centerX = client.method_22683().method_4486() / 2;
		int hotbarY = client.method_22683().method_4502() - 22;

		// Links: Helmet (oben), Chest (unten)
		int leftX = centerX - 196;
		// Rechts: Leggings (oben), Boots (unten)
		int rightX = centerX + 148;

		class_1799 helmet = client.field_1724.method_6118(class_1304.field_6169);
		class_1799 chest = client.field_1724.method_6118(class_1304.field_6174);
		class_1799 legs = client.field_1724.method_6118(class_1304.field_6172);
		class_1799 boots = client.field_1724.method_6118(class_1304.field_6166);

		// Each side has two rows: one 18 pixels above the hotbar top and one 2 pixels below it.
		drawArmorEntryCompact(context, client, helmet, leftX, hotbarY - 18);
		drawArmorEntryCompact(context, client, chest, leftX, hotbarY + 2);
		drawArmorEntryCompact(context, client, legs, rightX, hotbarY - 18);
		drawArmorEntryCompact(context, client, boots, rightX, hotbarY + 2);
	}

	private static void drawArmorEntryCompact(class_332 context, class_310 client, class_1799 stack, int x, int y) {
		if (stack.method_7960()) {
			context.method_25303(client.field_1772, "-", x + 6, y + 5, 0xFF7777);
			return;
		}

		context.method_51427(stack, x, y);

		// Items without durability show "inf".
		if (!stack.method_7963()) {
			context.method_25303(client.field_1772, "inf", x + 18, y + 5, 0xAEE1FF);
			return;
		}

		// Remaining durability is the maximum minus the damage taken. Above half is green, above a
		// fifth is yellow, and the rest is red; for example, 100 / 363 ≈ 0.28 is yellow. Math.max
		// guards the division against a maximum of 0.
		int current = stack.method_7936() - stack.method_7919();
		int max = stack.method_7936();
		int color = (double) current / Math.max(1, max) > 0.5 ? 0x7CFF8A
			: (double) current / Math.max(1, max) > 0.2 ? 0xFFD24A : 0xFF6767;

		context.method_25303(client.field_1772, current + "/" + max, x + 18, y + 5, color);
	}
}
