/*
 * Shows an in-game menu that flips the static boolean flags on CoreToggles, grouped into five
 * pages the user steps through with two arrow buttons. Every button action changes state and then
 * calls the init method again, so the whole widget set is rebuilt and each label is re-read from
 * the current flag values. The only state the screen holds itself is which page is shown. The
 * render override draws the title and the current page name above the buttons. The two sky toggles
 * also call CoreResourcePacks.markDirty after flipping their flag.
 */
package de.draririo;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ToggleMenuScreen extends class_437 {

    /**
     * The order of the constants sets the cycling order, because nextCategory and previousCategory
     * step by ordinal. Each title is shown in the header line drawn by render.
     */
    private enum Category {
        GENERAL("General"),
        COMBAT("Combat"),
        PVP_1("PvP 1"),
        PVP_2("PvP 2"),
        VISUAL("Visual");

        private final String title;

        Category(String title) {
            this.title = title;
        }
    }

    /**
     * Survives every rebuild because init never resets it. Each new screen instance starts on
     * GENERAL.
     */
    private Category currentCategory = Category.GENERAL;

    public ToggleMenuScreen() {
        super(class_2561.method_43470("Core Client - Toggle Menu"));
    }

    // Rebuilds all widgets; called again whenever a toggle or category changes
    @Override
    protected void method_25426() {
        // Clearing first matters because init runs again on every click. Without it, each rebuild
        // would stack a new set of buttons on top of the old ones.
        method_37067();

        int centerX = this.field_22789 / 2;
        // Rows start 98 px above the vertical center. For example, with a height of 300, startY is
        // 52, and a six-row PvP page ends its last row at 52 + 5 × 22 = 162.
        int startY = this.field_22790 / 2 - 98;

        // The two arrow buttons are 110 wide, at centerX-156 and centerX+46. That leaves a 92 px
        // gap between them, and they sit 24 px above the first toggle row.
        method_37063(class_4185.method_46430(class_2561.method_43470("< Category"), button -> {
            currentCategory = previousCategory(currentCategory);
            method_25426();
        }).method_46434(centerX - 156, startY - 24, 110, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Category >"), button -> {
            currentCategory = nextCategory(currentCategory);
            method_25426();
        }).method_46434(centerX + 46, startY - 24, 110, 20).method_46431());

        int y = startY;
        // Rows are spaced 22 px apart, which is a 20 px button plus a 2 px gap. The last row of
        // each case skips the increment because nothing follows it.
        switch (currentCategory) {
            case GENERAL:
                method_37063(toggleButton(centerX, y, getShowIndicatorsText(), () -> CoreToggles.showIndicators = !CoreToggles.showIndicators)); y += 22;
                method_37063(toggleButton(centerX, y, getCpsButtonText(), () -> CoreToggles.showCps = !CoreToggles.showCps)); y += 22;
                method_37063(toggleButton(centerX, y, getFpsButtonText(), () -> CoreToggles.showFps = !CoreToggles.showFps)); y += 22;
                method_37063(toggleButton(centerX, y, getArmorHudButtonText(), () -> CoreToggles.showArmorHud = !CoreToggles.showArmorHud));
                break;

            case COMBAT:
                method_37063(toggleButton(centerX, y, getShieldButtonText(), () -> CoreToggles.shieldIndicator = !CoreToggles.shieldIndicator)); y += 22;
                method_37063(toggleButton(centerX, y, getRangeButtonText(), () -> CoreToggles.hitRangeIndicator = !CoreToggles.hitRangeIndicator)); y += 22;
                method_37063(toggleButton(centerX, y, getAdaptiveButtonText(), () -> CoreToggles.adaptiveSensitivity = !CoreToggles.adaptiveSensitivity)); 
                break;

            case PVP_1:
                method_37063(toggleButton(centerX, y, getHitCooldownCircleText(), () -> CoreToggles.hitCooldownCircle = !CoreToggles.hitCooldownCircle)); y += 22;
                method_37063(toggleButton(centerX, y, getProjectilePreviewText(), () -> CoreToggles.projectilePreview = !CoreToggles.projectilePreview)); y += 22;
                method_37063(toggleButton(centerX, y, getPotionTimerText(), () -> CoreToggles.potionTimerHud = !CoreToggles.potionTimerHud)); y += 22;
                method_37063(toggleButton(centerX, y, getAbsorptionText(), () -> CoreToggles.gappleAbsorptionHud = !CoreToggles.gappleAbsorptionHud)); y += 22;
                method_37063(toggleButton(centerX, y, getTotemPopText(), () -> CoreToggles.totemPopCounter = !CoreToggles.totemPopCounter)); y += 22;
                method_37063(toggleButton(centerX, y, getPearlCooldownText(), () -> CoreToggles.pearlCooldownHud = !CoreToggles.pearlCooldownHud));
                break;

            case PVP_2:
                method_37063(toggleButton(centerX, y, getArmorWarningText(), () -> CoreToggles.armorWarningHud = !CoreToggles.armorWarningHud)); y += 22;
                method_37063(toggleButton(centerX, y, getRefillHelperText(), () -> CoreToggles.refillHelperHud = !CoreToggles.refillHelperHud)); y += 22;
                method_37063(toggleButton(centerX, y, getRangeBandsText(), () -> CoreToggles.rangeBandsHud = !CoreToggles.rangeBandsHud)); y += 22;
                method_37063(toggleButton(centerX, y, getDamageIndicatorText(), () -> CoreToggles.damageIndicatorHud = !CoreToggles.damageIndicatorHud)); y += 22;
                method_37063(toggleButton(centerX, y, getDynamicCrosshairText(), () -> CoreToggles.dynamicCrosshair = !CoreToggles.dynamicCrosshair)); y += 22;
                method_37063(toggleButton(centerX, y, getHudPolishText(), () -> CoreToggles.hudPolish = !CoreToggles.hudPolish));
                break;

            case VISUAL:
                // Unlike every other toggle, both sky toggles call CoreResourcePacks.markDirty
                // right after flipping their flag, inside the same lambda.
                method_37063(toggleButton(centerX, y, getSkyboxButtonText(), () -> { CoreToggles.customSkybox = !CoreToggles.customSkybox; CoreResourcePacks.markDirty(); })); y += 22;
                method_37063(toggleButton(centerX, y, getSkyModeButtonText(), () -> { CoreToggles.skyNight = !CoreToggles.skyNight; CoreResourcePacks.markDirty(); }));
                break;
        }

        // The Close button is placed from the screen center rather than from y. It stays in the
        // same spot whether a page has two rows or six.
        method_37063(class_4185.method_46430(class_2561.method_43470("Close"), button -> method_25419())
                .method_46434(centerX - 100, this.field_22790 / 2 + 118, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The order matters: the background is drawn first, then the header text, and super draws
        // the buttons last so they appear on top.
        method_25420(context, mouseX, mouseY, delta);

        // The screen title sits 136 px above center in white, and the category line is 20 px lower
        // in light blue.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 136, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("Category: " + currentCategory.title), this.field_22789 / 2, this.field_22790 / 2 - 116, 0xA8D7FF);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Labels are computed once, when the button is built. Rebuilding right after running the
     * toggle is what makes the button show the new value. Each button is 200 wide and centered on
     * centerX.
     */
    private class_4185 toggleButton(int centerX, int y, class_2561 message, Runnable toggle) {
        return class_4185.method_46430(message, button -> {
            toggle.run();
            method_25426();
        }).method_46434(centerX - 100, y, 200, 20).method_46431();
    }

    /**
     * Wraps from the last page to the first. For example, VISUAL has ordinal 4, so (4 + 1) % 5 =
     * 0, which gives GENERAL.
     */
    private Category nextCategory(Category c) {
        Category[] values = Category.values();
        return values[(c.ordinal() + 1) % values.length];
    }

    /**
     * Adding values.length keeps the left operand non-negative. For GENERAL, (0 - 1 + 5) % 5 = 4,
     * which gives VISUAL; without the addition, Java's % would give -1 and the array index would
     * fail.
     */
    private Category previousCategory(Category c) {
        Category[] values = Category.values();
        return values[(c.ordinal() - 1 + values.length) % values.length];
    }

    /**
     * Each getter reads its flag at the moment it is called. Since they are called only while init
     * builds the buttons, a label changes only after a rebuild. The numeric prefixes 1 to 12 run
     * continuously across the PvP 1 and PvP 2 pages.
     */
    private class_2561 getShowIndicatorsText() { return class_2561.method_43470("Indicators: " + (CoreToggles.showIndicators ? "SHOW" : "HIDE")); }
    private class_2561 getShieldButtonText() { return class_2561.method_43470("Shield Indicator: " + (CoreToggles.shieldIndicator ? "ON" : "OFF")); }
    private class_2561 getRangeButtonText() { return class_2561.method_43470("Hitrange Indicator: " + (CoreToggles.hitRangeIndicator ? "ON" : "OFF")); }
    private class_2561 getAdaptiveButtonText() { return class_2561.method_43470("Adaptive Sensitivity (Beta): " + (CoreToggles.adaptiveSensitivity ? "ON" : "OFF")); }
    private class_2561 getCpsButtonText() { return class_2561.method_43470("CPS: " + (CoreToggles.showCps ? "ON" : "OFF")); }
    private class_2561 getFpsButtonText() { return class_2561.method_43470("FPS: " + (CoreToggles.showFps ? "ON" : "OFF")); }
    private class_2561 getArmorHudButtonText() { return class_2561.method_43470("Armor HUD: " + (CoreToggles.showArmorHud ? "ON" : "OFF")); }
    private class_2561 getSkyboxButtonText() { return class_2561.method_43470("Custom Skybox: " + (CoreToggles.customSkybox ? "ON" : "OFF")); }
    private class_2561 getSkyModeButtonText() { return class_2561.method_43470("Sky Mode: " + (CoreToggles.skyNight ? "NIGHT" : "DAY")); }
    private class_2561 getHitCooldownCircleText() { return class_2561.method_43470("1 Hit Cooldown Circle: " + onOff(CoreToggles.hitCooldownCircle)); }
    private class_2561 getProjectilePreviewText() { return class_2561.method_43470("2 Projectile Preview: " + onOff(CoreToggles.projectilePreview)); }
    private class_2561 getPotionTimerText() { return class_2561.method_43470("3 Potion Timers: " + onOff(CoreToggles.potionTimerHud)); }
    private class_2561 getAbsorptionText() { return class_2561.method_43470("4 Absorption HUD: " + onOff(CoreToggles.gappleAbsorptionHud)); }
    private class_2561 getTotemPopText() { return class_2561.method_43470("5 Totem Pop Counter: " + onOff(CoreToggles.totemPopCounter)); }
    private class_2561 getPearlCooldownText() { return class_2561.method_43470("6 Pearl Cooldown: " + onOff(CoreToggles.pearlCooldownHud)); }
    private class_2561 getArmorWarningText() { return class_2561.method_43470("7 Armor Warning: " + onOff(CoreToggles.armorWarningHud)); }
    private class_2561 getRefillHelperText() { return class_2561.method_43470("8 Refill Helper: " + onOff(CoreToggles.refillHelperHud)); }
    private class_2561 getRangeBandsText() { return class_2561.method_43470("9 Range Bands: " + onOff(CoreToggles.rangeBandsHud)); }
    private class_2561 getDamageIndicatorText() { return class_2561.method_43470("10 Damage Indicator: " + onOff(CoreToggles.damageIndicatorHud)); }
    private class_2561 getDynamicCrosshairText() { return class_2561.method_43470("11 Dynamic Crosshair: " + onOff(CoreToggles.dynamicCrosshair)); }
    private class_2561 getHudPolishText() { return class_2561.method_43470("12 HUD Polish: " + onOff(CoreToggles.hudPolish)); }

    /**
     * Only the numbered PvP labels use this helper; the other labels inline the same ternary. Sky
     * Mode shows NIGHT/DAY and Indicators shows SHOW/HIDE instead of ON/OFF.
     */
    private String onOff(boolean value) { return value ? "ON" : "OFF"; }

    /**
     * Returning false keeps the game running while this menu is open, rather than pausing it.
     */
    @Override public boolean method_25421() { return false; }
}
