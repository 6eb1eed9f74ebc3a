package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/** Stand-in for the game's screen: title, client, size, text renderer, widgets and focus; Escape closes it. */
public abstract class class_437 {

	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected int field_22789;
	protected int field_22790;
	protected class_327 field_22793;
	private final List<class_339> widgets = new ArrayList<>();
	private class_339 focused;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	/** Called by the client as the screen opens: sizes it and has it lay out its widgets anew. */
	public void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22789 = width;
		this.field_22790 = height;
		this.field_22793 = client.textRenderer;
		this.widgets.clear();
		this.focused = null;
		this.method_25426();
	}

	protected void method_25426() {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 widget : this.widgets) {
			widget.render(context);
		}
	}

	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Always closes on Escape; the game first asks shouldCloseOnEsc and moves focus on Tab.
		if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			this.method_25419();
			return true;
		}
		return false;
	}

	/** Typed characters go to the focused widget. */
	public boolean charTyped(char chr) {
		return this.focused != null && this.focused.charTyped(chr);
	}

	public void method_25419() {
		this.field_22787.method_1507(null);
	}

	protected <T extends class_339> T method_37063(T widget) {
		this.widgets.add(widget);
		return widget;
	}

	protected void method_48265(class_339 widget) {
		this.focused = widget;
	}

	public List<class_339> widgets() {
		return this.widgets;
	}
}
