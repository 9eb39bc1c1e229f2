/*
 * Client-side combat helpers that sample game state each tick and draw a stack of text readouts
 * plus two crosshair overlays. onTick fills instance fields with the pearl cooldown deadline,
 * per-player totem pop counts, the target's latest health drop and a projectile travel estimate,
 * and renderHud only reads them. So the readouts are only as fresh as the last onTick. Each
 * readout is gated by a CoreToggles flag and moves the y cursor down 10 pixels, so disabled lines
 * leave no gap. The per-player maps are keyed by UUID and are never cleared.
 */
package de.draririo;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class FairPvPFeatures {
    /**
     * Health plus absorption last seen for each target, so a drop between ticks can become the
     * last-hit value.
     */
    private final Map<UUID, Float> lastHealth = new HashMap<>();
    private final Map<UUID, Integer> totemPops = new HashMap<>();
    /**
     * Whether each player showed the pop signature on the previous tick, so a pop counts on the
     * rising edge and not on every tick the effects stay fresh.
     */
    private final Map<UUID, Boolean> hadTotemSignature = new HashMap<>();
    /**
     * Time of the last counted pop per player, read by the 1200 ms debounce in canCountAnotherPop.
     */
    private final Map<UUID, Long> lastPopAtMs = new HashMap<>();

    /**
     * Wall-clock deadline in milliseconds; 0 reads as no cooldown because renderHud clamps the
     * remaining time at zero.
     */
    private long pearlCooldownEndMs = 0L;
    private boolean lastUsePressed;
    private float lastDamage;
    private long lastDamageTime;
    private double lastPredictedTravel = 0.0;

    public void onTick(class_310 client, CombatAnalyzer analyzer) {
        // Every tracker below dereferences the player or the world, so nothing runs until both
        // exist.
        if (client.field_1724 == null || client.field_1687 == null) return;

        trackPearlUse(client);
        trackTotemPops(client);
        trackDamageIndicator(analyzer);
        updateProjectilePreview(client);
    }

    public void renderHud(class_332 context, class_310 client, CombatAnalyzer analyzer, int startX, int startY) {
        if (client.field_1724 == null) return;

        int y = startY;
        if (CoreToggles.hitCooldownCircle) {
            renderHitCooldownCircle(context, client);
        }
        if (CoreToggles.dynamicCrosshair) {
            renderDynamicCrosshair(context, client, analyzer);
        }
        if (CoreToggles.projectilePreview) {
            context.method_25303(client.field_1772, String.format(Locale.ROOT, "Trajectory: %.1fm", lastPredictedTravel), startX, y, 0x9FE6FF);
            y += 10;
        }
        if (CoreToggles.potionTimerHud) {
            // Sorts active effects by remaining ticks, longest first, and keeps at most three.
            var effects = client.field_1724.method_6026().stream().sorted(Comparator.comparingInt(class_1293::method_5584).reversed()).limit(3).toList();
            for (var effect : effects) {
                // Strips the translation-key prefix, so a key such as effect.minecraft.speed is
                // shown as speed.
                String name = effect.method_5586().replace("effect.minecraft.", "");
                String time = formatTicks(effect.method_5584());
                context.method_25303(client.field_1772, name + ": " + time, startX, y, 0xD6FFD6);
                y += 10;
            }
        }
        if (CoreToggles.gappleAbsorptionHud) {
            float absorb = client.field_1724.method_6067();
            context.method_25303(client.field_1772, String.format(Locale.ROOT, "Absorption: %.1f", absorb), startX, y, absorb > 0 ? 0xFFD36E : 0xAAAAAA);
            y += 10;
        }
        if (CoreToggles.totemPopCounter) {
            class_1657 t = analyzer.getCurrentTarget();
            // Pops are shown only for the current target; with no target, or one never seen
            // popping, the value is 0.
            int pops = t == null ? 0 : totemPops.getOrDefault(t.method_5667(), 0);
            context.method_25303(client.field_1772, "Totem Pops: " + pops, startX, y, 0xFFBC7C);
            y += 10;
        }
        if (CoreToggles.pearlCooldownHud) {
            // For example, 3500 ms left prints "Pearl CD: 3.5s" in red, and once past the deadline
            // it prints 0.0s in green.
            long remaining = Math.max(0L, pearlCooldownEndMs - System.currentTimeMillis());
            context.method_25303(client.field_1772, String.format(Locale.ROOT, "Pearl CD: %.1fs", remaining / 1000.0), startX, y, remaining > 0 ? 0xFF7070 : 0x8AFF8A);
            y += 10;
        }

        if (CoreToggles.armorWarningHud) {
            int selfLow = lowestArmorPercent(client.field_1724);
            // lowestArmorPercent returns 100 when no damageable armor is worn, so a bare player
            // reads OK; 20 or less is LOW and 21 to 40 is MID.
            String selfWarn = selfLow <= 20 ? "LOW" : selfLow <= 40 ? "MID" : "OK";
            int color = selfLow <= 20 ? 0xFF6565 : selfLow <= 40 ? 0xFFD24A : 0x7DFF8A;
            context.method_25303(client.field_1772, "Armor Self: " + selfWarn + " (" + selfLow + "%)", startX, y, color);
            y += 10;

            class_1657 t = analyzer.getCurrentTarget();
            if (t != null) {
                int targetLow = lowestArmorPercent(t);
                int targetColor = targetLow <= 20 ? 0xFF6565 : targetLow <= 40 ? 0xFFD24A : 0x7DFF8A;
                context.method_25303(client.field_1772, "Armor Target: " + targetLow + "%", startX, y, targetColor);
                y += 10;
            }
        }

        if (CoreToggles.refillHelperHud) {
            int pearls = countItem(client.field_1724, class_1802.field_8634);
            int gaps = countItem(client.field_1724, class_1802.field_8463);
            int totems = countItem(client.field_1724, class_1802.field_8288);
            String refill = String.format(Locale.ROOT, "Refill: Pearl %d | Gap %d | Totem %d", pearls, gaps, totems);
            // Green only with at least 2 pearls, 2 gaps and 1 totem; any shortfall turns the line
            // red.
            int c = (pearls >= 2 && gaps >= 2 && totems >= 1) ? 0x9CF8B0 : 0xFF8B8B;
            context.method_25303(client.field_1772, refill, startX, y, c);
            y += 10;
        }

        if (CoreToggles.rangeBandsHud) {
            context.method_25303(client.field_1772, "Range Bands: 3.0 / 4.0 / 6.0", startX, y, 0xB8D8FF);
            y += 10;
        }

        if (CoreToggles.damageIndicatorHud) {
            long age = System.currentTimeMillis() - lastDamageTime;
            // Shown for 2.5 s after a drop; lastDamageTime starts at 0, so before any hit the age
            // is far past that.
            if (age < 2500 && lastDamage > 0f) {
                context.method_25303(client.field_1772, String.format(Locale.ROOT, "Last Hit: %.1f", lastDamage), startX, y, 0xFFA2A2);
                y += 10;
            }
        }
    }

    private void trackPearlUse(class_310 client) {
        boolean usePressed = client.field_1690.field_1904 != null && client.field_1690.field_1904.method_1434();
        // Only the press edge with a pearl in hand starts the cooldown; holding the key does not
        // restart it, and the throw itself is not confirmed.
        if (usePressed && !lastUsePressed && client.field_1724 != null && client.field_1724.method_6047().method_31574(class_1802.field_8634)) {
            pearlCooldownEndMs = System.currentTimeMillis() + 16000L;
        }
        lastUsePressed = usePressed;
    }

    private void trackTotemPops(class_310 client) {
        for (class_1657 p : client.field_1687.method_18456()) {
            boolean signature = hasFreshTotemSignature(p);
            boolean had = hadTotemSignature.getOrDefault(p.method_5667(), false);
            // A pop counts when the signature appears, was absent last tick, and at least 1200 ms
            // have passed since this player's previous counted pop.
            if (signature && !had && canCountAnotherPop(p.method_5667())) {
                totemPops.put(p.method_5667(), totemPops.getOrDefault(p.method_5667(), 0) + 1);
                lastPopAtMs.put(p.method_5667(), System.currentTimeMillis());
            }
            // Stored whether or not a pop was counted, so a signature dropped by the debounce is
            // not counted later while it persists.
            hadTotemSignature.put(p.method_5667(), signature);
        }
    }

    // A totem pop grants regeneration, fire resistance and absorption together with near-full durations.
    private boolean hasFreshTotemSignature(class_1657 p) {
        var regen = p.method_6112(class_1294.field_5924);
        var fire = p.method_6112(class_1294.field_5918);
        var absorb = p.method_6112(class_1294.field_5898);
        if (regen == null || fire == null || absorb == null) return false;

        // Durations are in ticks (20 per second, as formatTicks assumes): at least 39 s of
        // regeneration, 34 s of fire resistance and 3 s of absorption left.
        boolean regenFresh = regen.method_5584() >= 780;
        boolean fireFresh = fire.method_5584() >= 680;
        boolean absorbFresh = absorb.method_5584() >= 60;
        return regenFresh && fireFresh && absorbFresh;
    }

    private boolean canCountAnotherPop(UUID playerId) {
        long now = System.currentTimeMillis();
        long last = lastPopAtMs.getOrDefault(playerId, 0L);
        // With no earlier pop the default 0 makes the gap the whole epoch time, so a player's
        // first pop always passes.
        return (now - last) >= 1200L;
    }

    private void trackDamageIndicator(CombatAnalyzer analyzer) {
        class_1657 target = analyzer.getCurrentTarget();
        if (target == null) return;
        // Summing absorption lets hits that only strip absorption register as damage.
        float hp = target.method_6032() + target.method_6067();
        // put returns the old value; the first sighting only stores a baseline, and a rise from
        // healing updates it without touching lastDamage.
        Float prev = lastHealth.put(target.method_5667(), hp);
        if (prev != null && prev > hp) {
            // For example, 20.0 before and 14.5 now gives a last hit of 5.5.
            lastDamage = prev - hp;
            lastDamageTime = System.currentTimeMillis();
        }
    }

    // Rough flight-distance estimate for a thrown projectile, assuming flat ground at the player's feet.
    private void updateProjectilePreview(class_310 client) {
        if (client.field_1724 == null) return;
        var hand = client.field_1724.method_6047();
        // Only the pearl and two other items get an estimate; anything else resets the readout to
        // 0.
        if (!(hand.method_31574(class_1802.field_8634) || hand.method_31574(class_1802.field_8543) || hand.method_31574(class_1802.field_8803))) {
            lastPredictedTravel = 0.0;
            return;
        }

        double pitch = Math.toRadians(client.field_1724.method_36455());
        double horizontalSpeed = Math.cos(pitch) * 1.5;
        // A negative pitch (looking up) gives a positive starting vertical speed; the total speed
        // is fixed at 1.5 per step.
        double vy = -Math.sin(pitch) * 1.5;

        double y = client.field_1724.method_23320();
        double dist = 0;

        // Capped at 80 steps, so the estimate never exceeds 120.
        for (int i = 0; i < 80; i++) {
            y += vy;
            // Constant gravity with no drag: at pitch 0 the drop after k steps is 0.03·k(k−1)/2,
            // for example 1.35 after 10 steps.
            vy -= 0.03;
            // Each step covers horizontalSpeed, whatever the facing direction. At pitch 0 that is 1.5.
            dist += horizontalSpeed;

            // The break comes after the distance is added, so the landing step is included.
            if (y <= client.field_1724.method_23318()) break;
        }
        lastPredictedTravel = dist;
    }

    private void renderHitCooldownCircle(class_332 context, class_310 client) {
        float p = client.field_1724.method_7261(0.0F);
        int cx = client.method_22683().method_4486() / 2;
        int cy = client.method_22683().method_4502() / 2;
        int radius = 9;
        int steps = 36;
        // For example, p 0.5 lights 18 of 36 dots, a half circle starting right of center and
        // running clockwise on screen because y grows downward.
        int active = (int) (steps * p);
        for (int i = 0; i < active; i++) {
            double a = (Math.PI * 2.0 * i) / steps;
            int x = cx + (int) Math.round(Math.cos(a) * radius);
            int y = cy + (int) Math.round(Math.sin(a) * radius);
            // Green from 0.93 upward, amber below; both colors are fully opaque.
            int color = p >= 0.93f ? 0xFF66FF66 : 0xFFFFC855;
            context.method_25294(x, y, x + 1, y + 1, color);
        }
    }

    private void renderDynamicCrosshair(class_332 context, class_310 client, CombatAnalyzer analyzer) {
        int cx = client.method_22683().method_4486() / 2;
        int cy = client.method_22683().method_4502() / 2;
        int color = 0xAAFFFFFF;
        if (analyzer.getCurrentTarget() != null) {
            double dist = analyzer.getCurrentTargetDistance();
            // The 3.0 and 4.0 cut-offs match the Range Bands readout; all three colors keep the
            // same partial alpha.
            color = dist <= 3.0 ? 0xAA7DFF8A : (dist <= 4.0 ? 0xAAF5D26E : 0xAAFF6F6F);
        }
        // Four 4-pixel arms leave a gap around the center pixel.
        context.method_25294(cx - 5, cy, cx - 1, cy + 1, color);
        context.method_25294(cx + 2, cy, cx + 6, cy + 1, color);
        context.method_25294(cx, cy - 5, cx + 1, cy - 1, color);
        context.method_25294(cx, cy + 2, cx + 1, cy + 6, color);
    }

    private int lowestArmorPercent(class_1657 p) {
        // Starting at 100 means empty or non-damageable slots never lower the result.
        int min = 100;
        var armor = new class_1799[]{
                p.method_6118(class_1304.field_6169),
                p.method_6118(class_1304.field_6174),
                p.method_6118(class_1304.field_6172),
                p.method_6118(class_1304.field_6166)
        };
        for (var stack : armor) {
            if (stack.method_7960() || !stack.method_7963()) continue;
            int current = stack.method_7936() - stack.method_7919();
            // Math.max keeps the divisor at least 1; for example, maximum 363 with 290 damage
            // leaves 73, which rounds to 20% and shows LOW.
            int pct = (int) Math.round((current * 100.0) / Math.max(1, stack.method_7936()));
            min = Math.min(min, pct);
        }
        return min;
    }

    private int countItem(class_1657 p, class_1792 item) {
        int c = 0;
        // Sums stack counts across every slot the inventory reports, not just the hotbar.
        for (int i = 0; i < p.method_31548().method_5439(); i++) {
            var s = p.method_31548().method_5438(i);
            if (s.method_31574(item)) c += s.method_7947();
        }
        return c;
    }

    private String formatTicks(int ticks) {
        // Integer division truncates, so 1850 ticks is 92 s and prints "1:32".
        int sec = ticks / 20;
        int m = sec / 60;
        int s = sec % 60;
        return String.format(Locale.ROOT, "%d:%02d", m, s);
    }
}
