package net.minecraft;

/** Stand-in for the game's text field: a text up to a maximum length, typed into by the host. */
public class class_342 extends class_339 {
	private String text = "";
	private int maxLength = 32;
	private class_2561 placeholder = class_2561.method_43470("");

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	public void method_1880(int length) {
		maxLength = length;
		method_1852(text);
	}

	public void method_47404(class_2561 text) {
		placeholder = text;
	}

	public void method_1852(String newText) {
		text = newText.length() > maxLength ? newText.substring(0, maxLength) : newText;
	}

	public String method_1882() {
		return text;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_49601(x, y, width, height, 0xFFA0A0A0);
		String shown = text.isEmpty() ? placeholder.getString() : text;
		context.method_25303(class_310.method_1551().field_1772, shown, x + 4, y + (height - 8) / 2, 0xE0E0E0);
	}

	/** Backspace deletes the last character. */
	@Override
	boolean keyPressed(int keyCode) {
		// Only backspace is handled here; the game's field also handles delete, arrow, selection
		// and clipboard keys.
		if (keyCode != 259 || text.isEmpty()) {
			return false;
		}
		text = text.substring(0, text.length() - 1);
		return true;
	}

	void type(String typed) {
		method_1852(text + typed);
	}
}
