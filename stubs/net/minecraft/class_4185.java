/*
 * Buttons keep only the y their builder's dimensions give, unlike the game's, which also keep x,
 * width and height.
 */
package net.minecraft;

/** Stand-in for the game's button: a label and what a press does, made through a builder as in the game. */
public class class_4185 extends class_339 {

	private final class_2561 message;
	private final PressAction onPress;

	private class_4185(class_2561 message, PressAction onPress, int y) {
		this.message = message;
		this.onPress = onPress;
		this.y = y;
	}

	public static Builder method_46430(class_2561 message, PressAction onPress) {
		return new Builder(message, onPress);
	}

	public String label() {
		return this.message.getString();
	}

	public void press() {
		this.onPress.onPress(this);
	}

	@Override
	public void render(class_332 context) {
		context.draw("[ " + this.label() + " ]", this.y);
	}

	public interface PressAction {
		void onPress(class_4185 button);
	}

	public static class Builder {
		private final class_2561 message;
		private final PressAction onPress;
		private int y;

		private Builder(class_2561 message, PressAction onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder method_46434(int x, int y, int width, int height) {
			this.y = y;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(this.message, this.onPress, this.y);
		}
	}
}
