/*
 * Paints a gradient sky behind the title screen while CoreToggles.customSkybox is set. Each
 * title-screen instance gets a before-render callback, so the screen's own widgets draw over it.
 * CoreToggles.skyNight picks a dark gradient with 80 star dots or a light one with 10 cloud
 * rectangles.
 */
package de.draririo;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_332;
import net.minecraft.class_442;

public final class TitleSkyboxRenderer {
    private TitleSkyboxRenderer() {}

    public static void register() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof class_442)) return;
            ScreenEvents.beforeRender(screen).register((currentScreen, context, mouseX, mouseY, tickDelta) -> {
                drawSky(context, scaledWidth, scaledHeight);
            });
        });
    }

    private static void drawSky(class_332 context, int width, int height) {
        // Both toggles are read on every frame, so changes take effect without registering again.
        if (!CoreToggles.customSkybox) return;

        if (CoreToggles.skyNight) {
            context.method_25296(0, 0, width, height, 0xD0080F2A, 0xD03D1E5E);
            for (int i = 0; i < 80; i++) {
                // The multiply-and-modulo spread is fixed, so stars stay in place between frames;
                // Math.max avoids a modulo by zero on screens under 2 pixels tall and keeps stars
                // in the top half.
                int x = (i * 53) % width;
                int y = (i * 97) % Math.max(1, height / 2);
                context.method_25294(x, y, x + 2, y + 2, 0xD0FFFFFF);
            }
        } else {
            context.method_25296(0, 0, width, height, 0xB450B4FF, 0xB4B8EAFF);
            for (int i = 0; i < 10; i++) {
                int cx = (i * 197) % width;
                int cy = 30 + ((i * 61) % Math.max(1, height / 3));
                // Clouds start 30 pixels down and are clipped to the screen edges, at most 120 by
                // 24 pixels.
                context.method_25294(cx, cy, Math.min(width, cx + 120), Math.min(height, cy + 24), 0x70FFFFFF);
            }
        }
    }
}
