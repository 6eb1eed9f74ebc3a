package net.minecraft;

/** Stand-in for the game's text field: one line of text up to a maximum length. */
public class class_342 extends class_339 {

	private String text = "";
	private int maxLength = 32;

	public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
		this.y = y;
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
		this.method_1852(this.text);
	}

	/** Text past the maximum length is cut off. */
	public void method_1852(String text) {
		this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
	}

	public String method_1882() {
		return this.text;
	}

	@Override
	public boolean charTyped(char chr) {
		// Always appends; the game writes at the cursor.
		this.method_1852(this.text + chr);
		return true;
	}

	@Override
	public void render(class_332 context) {
		context.draw("[" + this.text + "_]", this.y);
	}
}
