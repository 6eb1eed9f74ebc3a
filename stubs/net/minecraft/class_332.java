package net.minecraft;

import java.util.TreeMap;

/** Stand-in for the game's draw context: text is drawn into rows by height, printed top to bottom. */
public class class_332 {

	private final TreeMap<Integer, String> rows = new TreeMap<>();

	public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
		this.draw(text.getString(), y);
	}

	public void method_35719(class_327 renderer, class_5481 text, int x, int y, int color) {
		this.draw(text.text(), y);
	}

	/** Text drawn at the same height shares a row, in drawing order. */
	public void draw(String text, int y) {
		this.rows.merge(y, text, (left, right) -> left + "  " + right);
	}

	@Override
	public String toString() {
		return String.join("\n", this.rows.values());
	}
}
