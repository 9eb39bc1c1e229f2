package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's screen: holds and draws its widgets; the host clicks and types into them. */
public class class_437 {
	public int field_22789;
	public int field_22790;
	protected class_327 field_22793;
	protected final class_2561 field_22785;
	private final List<class_339> children = new ArrayList<>();
	private final List<class_339> drawables = new ArrayList<>();
	private class_339 focused;

	protected class_437(class_2561 title) {
		field_22785 = title;
	}

	/** Sets the size, removes the widgets and builds them anew through method_25426. */
	public void method_25423(class_310 client, int width, int height) {
		field_22789 = width;
		field_22790 = height;
		field_22793 = client.field_1772;
		method_37067();
		method_25426();
	}

	protected void method_25426() {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 drawable : drawables) {
			drawable.method_25394(context, mouseX, mouseY, delta);
		}
	}

	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
	}

	public void method_25419() {
		class_310.method_1551().method_1507(null);
	}

	public boolean method_25421() {
		return true;
	}

	/** Passes the key to the focused widget. */
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		return focused != null && focused.keyPressed(keyCode);
	}

	protected <T extends class_339> T method_37063(T widget) {
		drawables.add(widget);
		return method_25429(widget);
	}

	protected <T extends class_339> T method_25429(T widget) {
		children.add(widget);
		return widget;
	}

	protected void method_48265(class_339 widget) {
		focused = widget;
	}

	protected void method_37067() {
		children.clear();
		drawables.clear();
		focused = null;
	}

	public List<String> labels() {
		return children.stream().map(w -> w.message.getString()).toList();
	}

	/** Focuses the first widget whose label starts with the text and clicks it. */
	public void click(String label) {
		class_339 widget = children.stream().filter(w -> w.message.getString().startsWith(label)).findFirst()
			.orElseThrow(() -> new IllegalArgumentException("no widget " + label + " in " + labels()));
		focused = widget;
		widget.onClick();
	}

	/** Types into the focused text field. */
	public void type(String text) {
		if (focused instanceof class_342 field) {
			field.type(text);
		}
	}
}
