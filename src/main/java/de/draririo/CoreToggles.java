/*
 * Holds global feature switches as public static fields that any code may read or flip at runtime;
 * nothing here persists them.
 */
package de.draririo;

public final class CoreToggles {
    private CoreToggles() {
    }

    public static boolean showIndicators = true;
    public static boolean shieldIndicator = true;
    public static boolean hitRangeIndicator = true;
    public static boolean adaptiveSensitivity = true;
    public static boolean showCps = true;
    public static boolean showFps = true;
    public static boolean showArmorHud = true;
    /**
     * Together with skyNight, this flag forms the state key that CoreResourcePacks.onTick polls to
     * decide when to rebuild and re-select the skybox pack.
     */
    public static boolean customSkybox = false;
    public static boolean skyNight = true;
    public static boolean hitCooldownCircle = true;
    public static boolean projectilePreview = true;
    public static boolean potionTimerHud = true;
    public static boolean gappleAbsorptionHud = true;
    public static boolean totemPopCounter = true;
    public static boolean pearlCooldownHud = true;
    public static boolean armorWarningHud = true;
    public static boolean refillHelperHud = true;
    public static boolean rangeBandsHud = true;
    public static boolean damageIndicatorHud = true;
    public static boolean dynamicCrosshair = true;
    public static boolean hudPolish = true;
}
