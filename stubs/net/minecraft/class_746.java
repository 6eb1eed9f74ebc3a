package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's local player: where it stands, whether it is dead, and the chat it is sent. */
public class class_746 {

	public class_2338 pos = new class_2338(0, 64, 0);
	public String dimension = "minecraft:overworld";
	public boolean dead;
	public final List<String> chat = new ArrayList<>();

	/** Shows the message in chat, which the stand-in prints as it arrives. */
	public void method_7353(class_2561 message, boolean overlay) {
		// Ignores overlay; the game shows overlay messages above the hotbar.
		this.chat.add(message.getString());
		System.out.println("[CHAT] " + message.getString());
	}

	public boolean method_29504() {
		return this.dead;
	}

	public class_2338 method_24515() {
		return this.pos;
	}

	public int method_31477() {
		return this.pos.method_10263();
	}

	public int method_31478() {
		return this.pos.method_10264();
	}

	public int method_31479() {
		return this.pos.method_10260();
	}

	public World method_37908() {
		return new World(this.dimension);
	}

	/** The player's world; only its dimension id is asked for, so it is its own registry key. */
	public record World(String dimension) {

		public World method_27983() {
			return this;
		}

		public String method_29177() {
			return this.dimension;
		}
	}
}
