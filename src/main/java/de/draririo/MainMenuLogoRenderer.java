/*
 * Draws a two-line text logo centered near the top of the title screen. register listens for
 * screen initialization and, for title-screen instances only, attaches an after-render callback,
 * so the text paints over the screen's own content every frame.
 */
package de.draririo;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_442;

public final class MainMenuLogoRenderer {

    private static final class_2561 LOGO_TEXT = class_2561.method_43470("CORE CLIENT");
    private static final class_2561 SUB_TEXT = class_2561.method_43470("combat utility");

    private MainMenuLogoRenderer() {
    }

    public static void register() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof class_442)) {
                return;
            }

            // The callback keeps the scaledWidth passed at init and centers the text with it.
            ScreenEvents.afterRender(screen).register((currentScreen, context, mouseX, mouseY, tickDelta) ->
                    drawLogo(context, client, scaledWidth));
        });
    }

    private static void drawLogo(class_332 context, class_310 client, int width) {
        int centerX = width / 2;
        int logoY = 18;

        // Three copies of the logo, each 1 pixel further up-left and lighter, are drawn back to
        // front as a drop shadow, and the brightest ends on top.
        context.method_27534(client.field_1772, LOGO_TEXT, centerX + 2, logoY + 2, 0x2E4A18);
        context.method_27534(client.field_1772, LOGO_TEXT, centerX + 1, logoY + 1, 0x3F6B22);
        context.method_27534(client.field_1772, LOGO_TEXT, centerX, logoY, 0x79C34D);
        context.method_27534(client.field_1772, SUB_TEXT, centerX, logoY + 12, 0xC8FF9C);
    }
}
