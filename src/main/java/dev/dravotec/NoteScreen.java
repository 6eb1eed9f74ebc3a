/*
 * Shows a text-entry screen for editing the note that SessionTracker keeps for the current world.
 * Init wraps a grey hint, fills a field of up to 240 characters with the current note, and focuses
 * it. The Save button or Enter trims the text and passes it to tracker.setNote, which writes the
 * session file. It then posts a confirmation to the player if one exists and closes the screen.
 * Cancel closes without changing the note.
 */
package dev.dravotec;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

import org.lwjgl.glfw.GLFW;

public class NoteScreen extends class_437 {

	private final SessionTracker tracker;
	private class_342 input;
	private List<class_5481> hint;

	public NoteScreen(SessionTracker tracker) {
		super(class_2561.method_43471("dravotec.note.title"));
		this.tracker = tracker;
	}

	@Override
	protected void method_25426() {
		// The hint wraps to the screen width minus 60, capped at 320 to match the field. For
		// example, a 300-wide screen wraps at 240.
		this.hint = this.field_22793.method_1728(
				class_2561.method_43471("dravotec.note.hint").method_27692(class_124.field_1080),
				Math.min(this.field_22789 - 60, 320));

		// The field is 320 wide, so an x of width/2 - 160 centres it just above the vertical
		// middle.
		this.input = new class_342(this.field_22793, this.field_22789 / 2 - 160, this.field_22790 / 2 - 10, 320, 20, this.field_22785);
		this.input.method_1880(240);
		this.input.method_1852(this.tracker.getNote());
		this.method_37063(this.input);
		this.method_48265(this.input);

		this.method_37063(class_4185.method_46430(class_2561.method_43471("dravotec.note.save"), b -> this.save())
				.method_46434(this.field_22789 / 2 - 154, this.field_22790 / 2 + 24, 150, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), b -> this.method_25419())
				.method_46434(this.field_22789 / 2 + 4, this.field_22790 / 2 + 24, 150, 20).method_46431());
	}

	private void save() {
		this.tracker.setNote(this.input.method_1882().trim());
		// With no player present only the chat confirmation is skipped; the note has already been
		// saved.
		if (this.field_22787 != null && this.field_22787.field_1724 != null) {
			this.field_22787.field_1724.method_7353(
					class_2561.method_43471("dravotec.note.saved").method_27692(class_124.field_1060), false);
		}
		this.method_25419();
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Both Enter keys save and return true, so the key is consumed before the base screen
		// handles it.
		if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
			this.save();
			return true;
		}
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		// The title sits 70 px above centre, and the hint lines follow from 50 px above centre, 12
		// px apart.
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 70, 0xFFFFD75E);
		int y = this.field_22790 / 2 - 50;
		for (class_5481 line : this.hint) {
			context.method_35719(this.field_22793, line, this.field_22789 / 2, y, 0xFFAAAAAA);
			y += 12;
		}
	}
}
