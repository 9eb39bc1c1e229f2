/*
 * Base widget that class_437 draws, clicks and passes keys to.
 */
package net.minecraft;

/** Stand-in for the game's clickable widget: its place and its label. */
public abstract class class_339 {
	protected final int x;
	protected final int y;
	protected final int width;
	protected final int height;
	protected final class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);

	void onClick() {
	}

	boolean keyPressed(int keyCode) {
		return false;
	}
}
