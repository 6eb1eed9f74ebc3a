package net.minecraft;

import java.nio.file.Path;

/** Stand-in for the game client: the open screen, the player, and the world joined, a singleplayer save or a server. */
public class class_310 {

	public class_437 field_1755;
	public class_746 field_1724;
	public final class_327 textRenderer = new class_327();
	public Server server;              /* set in a singleplayer world */
	public class_642 serverEntry;      /* set on a server */

	/** Opens the screen at the scaled size of a small window, or closes the open one with null. */
	public void method_1507(class_437 screen) {
		this.field_1755 = screen;
		if (screen != null) {
			screen.init(this, 400, 240);
		}
	}

	public boolean method_1542() {
		return this.server != null;
	}

	public Server method_1576() {
		return this.server;
	}

	public class_642 method_1558() {
		return this.serverEntry;
	}

	/** The integrated server of a singleplayer world; only its save folder is asked for. */
	public record Server(String folder) {

		public Path method_27050(class_5218 path) {
			// Ignores the kind; the game resolves each within the save.
			return Path.of("saves", this.folder, ".");
		}
	}
}
