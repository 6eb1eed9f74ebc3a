package net.minecraft;

/** Stand-in for the game's widget: drawn on its row, and may take typed characters. */
public abstract class class_339 {

	protected int y;

	public abstract void render(class_332 context);

	public boolean charTyped(char chr) {
		return false;
	}
}
