package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's draw context: it records what a frame draws, for the host to read. */
public class class_332 {
	/** kind is text, fill, gradient (color is the top one), border or item (text is the item id). */
	public record Drawn(String kind, String text, int x1, int y1, int x2, int y2, int color) {
	}

	public final List<Drawn> drawn = new ArrayList<>();

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		drawn.add(new Drawn("text", text.getString(), centerX, y, centerX, y, color));
	}

	public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
		drawn.add(new Drawn("text", text, x, y, x, y, color));
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		drawn.add(new Drawn("fill", null, x1, y1, x2, y2, color));
	}

	public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
		drawn.add(new Drawn("gradient", null, x1, y1, x2, y2, colorTop));
	}

	public void method_49601(int x, int y, int width, int height, int color) {
		drawn.add(new Drawn("border", null, x, y, x + width, y + height, color));
	}

	public void method_51427(class_1799 stack, int x, int y) {
		drawn.add(new Drawn("item", String.valueOf(stack.method_7909()), x, y, x + 16, y + 16, -1));
	}

	public List<String> texts() {
		return drawn.stream().filter(d -> d.kind().equals("text")).map(Drawn::text).toList();
	}
}
