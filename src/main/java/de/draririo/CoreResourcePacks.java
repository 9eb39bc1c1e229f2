/*
 * Installs and maintains two resource packs in the resourcepacks folder under client.field_1697: a
 * title pack with a generated "CORE CLIENT" edition image, and a skybox pack filled from
 * coreclient/skyboxes/day or coreclient/skyboxes/night. onTick drives everything. On its first
 * successful call it writes both packs and the default sky folders. After that it re-syncs the
 * skybox pack and rebuilds the enabled-pack list whenever CoreToggles.customSkybox or
 * CoreToggles.skyNight changes, or after markDirty. User files in the sky folders are never
 * overwritten; missing images come from bundled resources or are drawn procedurally.
 */
package de.draririo;

import com.google.gson.JsonObject;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.class_310;

public final class CoreResourcePacks {
    private static final String TITLE_PACK_NAME = "core-client-title";
    private static final String SKY_PACK_NAME = "core-client-sky-active";
    private static final String TITLE_PACK_ID = "file/" + TITLE_PACK_NAME;
    private static final String SKY_PACK_ID = "file/" + SKY_PACK_NAME;
    /**
     * Set only after installBaseFiles completes, so a failed install is retried on every following
     * tick.
     */
    private static boolean initialized = false;
    /**
     * The toggle pair last applied, such as "true:false"; it is compared each tick to detect a
     * change.
     */
    private static String lastStateKey = "";

    private CoreResourcePacks() {
    }

    public static void onTick(class_310 client) {
        if (client == null) {
            return;
        }
        // Setup must finish before the sync below, because the sync copies into the pack folders
        // created here.
        if (!initialized) {
            try {
                installBaseFiles(client);
            } catch (IOException ignored) {
                return;
            }
            initialized = true;
        }
        String stateKey = CoreToggles.customSkybox + ":" + CoreToggles.skyNight;
        if (!stateKey.equals(lastStateKey)) {
            try {
                syncSkyPackFiles(client);
            } catch (IOException ignored) {
                // lastStateKey stays unchanged, so the sync and pack selection are retried on the
                // next tick.
                return;
            }
            applySelectedPacks(client);
            lastStateKey = stateKey;
        }
    }

    /**
     * Every real state key contains a colon, so after this reset the next onTick always sees a
     * change and re-syncs.
     */
    public static void markDirty() {
        lastStateKey = "";
    }

    private static void installBaseFiles(class_310 client) throws IOException {
        Path resourcePacksDir = client.field_1697.toPath().resolve("resourcepacks");
        Files.createDirectories(resourcePacksDir);
        writeTitlePack(resourcePacksDir.resolve(TITLE_PACK_NAME));
        writeSkyPackShell(resourcePacksDir.resolve(SKY_PACK_NAME));

        // The day and night folders are user-editable sources; syncSkyPackFiles copies one of them
        // into the pack.
        Path skyRoot = client.field_1697.toPath().resolve("coreclient").resolve("skyboxes");
        Files.createDirectories(skyRoot);
        ensureDefaultSkyFolder(skyRoot.resolve("day"), false);
        ensureDefaultSkyFolder(skyRoot.resolve("night"), true);
    }

    private static void applySelectedPacks(class_310 client) {
        // The new list is built in a copy before the live list is cleared and refilled. Both IDs
        // are removed first so they never appear twice. The title pack is always added after the
        // other packs, and the sky pack follows it only while customSkybox is on.
        List<String> enabled = new ArrayList<>(client.field_1690.field_1887);
        enabled.removeIf(id -> TITLE_PACK_ID.equals(id) || SKY_PACK_ID.equals(id));
        enabled.add(TITLE_PACK_ID);
        if (CoreToggles.customSkybox) {
            enabled.add(SKY_PACK_ID);
        }

        // The list held by field_1690 is replaced in place, then method_1640 and method_1521 are
        // called on the options and the client.
        client.field_1690.field_1887.clear();
        client.field_1690.field_1887.addAll(enabled);
        client.field_1690.method_1640();
        client.method_1521();
    }

    private static void writeTitlePack(Path packDir) throws IOException {
        Files.createDirectories(packDir);
        writePackMeta(packDir, "Core Client Title Replacement");
        Path editionPath = packDir.resolve("assets/minecraft/textures/gui/title/edition.png");
        Files.createDirectories(editionPath.getParent());
        writeEditionImage(editionPath);
    }

    /**
     * Creates only the folders and the two JSON descriptors; the images are filled in later by
     * syncSkyPackFiles.
     */
    private static void writeSkyPackShell(Path packDir) throws IOException {
        Files.createDirectories(packDir);
        writePackMeta(packDir, "Core Client Skybox");
        Path bgDir = packDir.resolve("assets/minecraft/textures/gui/title/background");
        Path envDir = packDir.resolve("assets/minecraft/textures/environment");
        Path nuitSkyDir = packDir.resolve("assets/nuit/sky");
        Files.createDirectories(bgDir);
        Files.createDirectories(envDir);
        Files.createDirectories(nuitSkyDir);
        writeNuitJson(nuitSkyDir.resolve("squaretexturedskybox.json"), false);
        writeNuitJson(nuitSkyDir.resolve("decorationbox.json"), true);
    }

    private static void syncSkyPackFiles(class_310 client) throws IOException {
        Path runDir = client.field_1697.toPath();
        // The skyNight toggle chooses which user folder feeds the pack.
        Path source = runDir.resolve("coreclient").resolve("skyboxes").resolve(CoreToggles.skyNight ? "night" : "day");
        Path packBg = runDir.resolve("resourcepacks").resolve(SKY_PACK_NAME).resolve("assets/minecraft/textures/gui/title/background");
        Path packEnv = runDir.resolve("resourcepacks").resolve(SKY_PACK_NAME).resolve("assets/minecraft/textures/environment");
        Path packNuitSky = runDir.resolve("resourcepacks").resolve(SKY_PACK_NAME).resolve("assets/nuit/sky");
        Files.createDirectories(source);
        Files.createDirectories(packBg);
        Files.createDirectories(packEnv);
        Files.createDirectories(packNuitSky);
        // Any of the six faces missing from the source folder is drawn procedurally first, so the
        // pack always receives panorama_0 to panorama_5.
        for (int i = 0; i < 6; i++) {
            Path sourceFace = source.resolve("panorama_" + i + ".png");
            if (!Files.exists(sourceFace)) {
                writePanoramaFace(sourceFace, CoreToggles.skyNight, i);
            }
            Files.copy(sourceFace, packBg.resolve("panorama_" + i + ".png"), StandardCopyOption.REPLACE_EXISTING);
        }
        // A sun.png, moon_phases.png or clouds.png that the folder lacks is also dropped from the
        // pack, so the game's own texture is used.
        copySkyTexture(source, packEnv, "sun.png");
        copySkyTexture(source, packEnv, "moon_phases.png");
        copySkyTexture(source, packEnv, "clouds.png");
        // The JSON files are rewritten on every sync, so a pack folder edited or emptied on disk
        // is restored.
        copyOrBuildNuitSkybox(source, packNuitSky.resolve("skybox.png"));
        writeNuitJson(packNuitSky.resolve("squaretexturedskybox.json"), false);
        writeNuitJson(packNuitSky.resolve("decorationbox.json"), true);
    }

    /**
     * Only missing files are created, so replaced images survive restarts. For each face, a
     * bundled resource is preferred and a generated gradient is the fallback. The sun, moon and
     * cloud textures have no fallback and may stay absent.
     */
    private static void ensureDefaultSkyFolder(Path folder, boolean night) throws IOException {
        Files.createDirectories(folder);
        for (int i = 0; i < 6; i++) {
            Path face = folder.resolve("panorama_" + i + ".png");
            if (Files.exists(face)) {
                continue;
            }
            if (!copyBundledSkyFace(face, night, i)) {
                writePanoramaFace(face, night, i);
            }
        }
        ensureBundledSkyTexture(folder, night, "sun.png");
        ensureBundledSkyTexture(folder, night, "moon_phases.png");
        ensureBundledSkyTexture(folder, night, "clouds.png");
    }

    private static void ensureBundledSkyTexture(Path folder, boolean night, String fileName) throws IOException {
        Path file = folder.resolve(fileName);
        if (!Files.exists(file)) {
            copyBundledSkyFile(file, night, fileName);
        }
    }

    /**
     * Returns false instead of throwing when the jar holds no such resource, so the caller can
     * draw the face instead.
     */
    private static boolean copyBundledSkyFace(Path output, boolean night, int faceIndex) throws IOException {
        String folder = night ? "night" : "day";
        String resPath = "/assets/coreclient/skyboxes/" + folder + "/panorama_" + faceIndex + ".png";
        try (InputStream in = CoreResourcePacks.class.getResourceAsStream(resPath)) {
            if (in == null) {
                return false;
            }
            Files.copy(in, output, StandardCopyOption.REPLACE_EXISTING);
            return true;
        }
    }

    private static void copySkyTexture(Path sourceFolder, Path packEnv, String fileName) throws IOException {
        Path source = sourceFolder.resolve(fileName);
        if (!Files.exists(source)) {
            Files.deleteIfExists(packEnv.resolve(fileName));
            return;
        }
        Files.copy(source, packEnv.resolve(fileName), StandardCopyOption.REPLACE_EXISTING);
    }

    private static void copyBundledSkyFile(Path output, boolean night, String fileName) throws IOException {
        String folder = night ? "night" : "day";
        String resPath = "/assets/coreclient/skyboxes/" + folder + "/" + fileName;
        try (InputStream in = CoreResourcePacks.class.getResourceAsStream(resPath)) {
            if (in != null) {
                Files.copy(in, output, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A user-supplied skybox.png wins. Otherwise the six faces are tiled into a 3-by-2 grid of
     * 1024-pixel cells, each scaled to fit. For example, face 4 gets col 1 and row 1 and is drawn
     * at (1024, 1024) in the 3072x2048 image. A face ImageIO cannot decode comes back null and
     * leaves its cell transparent.
     */
    private static void copyOrBuildNuitSkybox(Path sourceFolder, Path output) throws IOException {
        Path custom = sourceFolder.resolve("skybox.png");
        if (Files.exists(custom)) {
            Files.copy(custom, output, StandardCopyOption.REPLACE_EXISTING);
            return;
        }
        int tile = 1024;
        BufferedImage composed = new BufferedImage(tile * 3, tile * 2, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = composed.createGraphics();
        try {
            for (int i = 0; i < 6; i++) {
                Path facePath = sourceFolder.resolve("panorama_" + i + ".png");
                BufferedImage face = ImageIO.read(facePath.toFile());
                if (face == null) {
                    continue;
                }
                int col = i % 3;
                int row = i / 3;
                g.drawImage(face, col * tile, row * tile, tile, tile, null);
            }
        } finally {
            g.dispose();
        }
        ImageIO.write(composed, "png", output.toFile());
    }

    private static void writeNuitJson(Path output, boolean decoration) throws IOException {
        String json;
        // The decoration descriptor turns off sun, moon and stars, while the square-textured one
        // points at the skybox.png built by copyOrBuildNuitSkybox.
        if (decoration) {
            json = """
            {
              "schemaVersion": 1,
              "type": "decorations",
              "properties": {
                "layer": 1,
                "fade": {"alwaysOn": true}
              },
              "decorations": {
                "showSun": false,
                "showMoon": false,
                "showStars": false
              }
            }
            """;
        } else {
            json = """
            {
              "schemaVersion": 1,
              "type": "square-textured",
              "properties": {
                "fade": {"alwaysOn": true},
                "sunSkyTint": false
              },
              "texture": "nuit:sky/skybox.png"
            }
            """;
        }
        Files.writeString(output, json, StandardCharsets.UTF_8);
    }

    /**
     * Writes a minimal pack.mcmeta with pack_format 55 and the given description.
     */
    private static void writePackMeta(Path packDir, String description) throws IOException {
        JsonObject root = new JsonObject();
        JsonObject pack = new JsonObject();
        pack.addProperty("pack_format", 55);
        pack.addProperty("description", description);
        root.add("pack", pack);
        Files.writeString(packDir.resolve("pack.mcmeta"), root.toString(), StandardCharsets.UTF_8);
    }

    private static void writeEditionImage(Path output) throws IOException {
        BufferedImage img = new BufferedImage(256, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        try {
            // The canvas is cleared to full transparency first so that only the lettering shows.
            // Switching back to SrcOver lets the text blend normally.
            g.setComposite(AlphaComposite.Clear);
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.setComposite(AlphaComposite.SrcOver);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            String text = "CORE CLIENT";
            g.setFont(new Font("Monospaced", Font.BOLD, 18));
            int x = 12;
            int y = 22;
            // The dark copy is drawn one pixel down and right, then the green text is drawn over
            // it, which leaves a drop shadow.
            g.setColor(new Color(25, 55, 20, 255));
            g.drawString(text, x + 1, y + 1);
            g.setColor(new Color(122, 206, 84, 255));
            g.drawString(text, x, y);
        } finally {
            g.dispose();
        }
        ImageIO.write(img, "png", output.toFile());
    }

    private static void writePanoramaFace(Path output, boolean night, int faceIndex) throws IOException {
        int size = 1024;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        try {
            // The gradient runs vertically from the top colour at y=0 to the bottom colour at
            // y=size.
            GradientPaint gradient = night
                    ? new GradientPaint(0f, 0f, new Color(6, 10, 34), 0f, size, new Color(45, 30, 88))
                    : new GradientPaint(0f, 0f, new Color(97, 187, 255), 0f, size, new Color(184, 233, 255));
            g.setPaint(gradient);
            g.fillRect(0, 0, size, size);

            if (night) {
                g.setColor(new Color(255, 255, 255, 180));
                // The stars are placed deterministically, so each face redraws identically, and
                // they are offset by faceIndex so faces differ. Stars stay in the top 620 rows.
                // For example, i=1 on face 2 gives px=(41+38)%1024=79, py=(67+74)%620=141 and size
                // 2.
                for (int i = 0; i < 220; i++) {
                    int px = (i * 41 + faceIndex * 19) % size;
                    int py = (i * 67 + faceIndex * 37) % 620;
                    int starSize = (i % 3) + 1;
                    g.fillRect(px, py, starSize, starSize);
                }
            } else {
                g.setColor(new Color(255, 255, 255, 120));
                // Each cloud is two overlapping ovals. Their tops fall between y=70 and y=189, and
                // for instance i=0 on face 0 is drawn at (0, 70).
                for (int i = 0; i < 20; i++) {
                    int cx = (i * 53 + faceIndex * 37) % size;
                    int cy = 70 + ((i * 29) % 120);
                    g.fillOval(cx, cy, 90, 26);
                    g.fillOval(cx + 25, cy - 12, 70, 24);
                }
            }
        } finally {
            g.dispose();
        }
        ImageIO.write(img, "png", output.toFile());
    }
}
