/*
 * Starts each mod's client entrypoints, then fires the events they registered only when a command
 * asks: the client ticks only on a tick command, not on its own about twenty times a second as in
 * the game, and join hands its listeners null for the network handler and packet sender, which the
 * game never does.
 */
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_642;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

/**
 * Example host, a stand-in for the game: loads the mods through their fabric.mod.json as Fabric
 * Loader does, then plays the game's part from one typed command a line (see the README).
 */
public class ExampleHost {

	public final class_310 client = new class_310();

	public static void main(String[] args) throws Exception {
		ExampleHost host = new ExampleHost();
		host.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("quit");) {
			if (!line.isBlank()) {
				host.command(line);
				if (host.client.field_1755 != null) {
					System.out.println("+-- screen --\n" + host.screen() + "\n+------------");
				}
			}
		}
		host.stop();
	}

	/** Creates each client entrypoint a fabric.mod.json names and starts it. */
	public void start() throws ReflectiveOperationException {
		for (JsonObject mod : FabricLoader.getInstance().mods()) {
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			if (entrypoints != null && entrypoints.has("client")) {
				for (JsonElement name : entrypoints.getAsJsonArray("client")) {
					((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
				}
			}
		}
	}

	public void stop() {
		// Each call fires the stopping listeners again, unlike the game, which stops once.
		ClientLifecycleEvents.CLIENT_STOPPING.listeners().forEach(l -> l.onClientStopping(this.client));
	}

	/** The open screen as drawn. */
	public String screen() {
		class_332 context = new class_332();
		this.client.field_1755.method_25394(context, 0, 0, 0);
		return context.toString();
	}

	/** Runs one command; one that is unknown or lacks its arguments prints a one-line error. */
	public void command(String line) {
		String[] words = line.split(" +");
		// What follows the command word and one space, typed as it stands.
		String rest = line.substring(Math.min(words[0].length() + 1, line.length()));
		try {
			switch (words[0]) {
				case "join" -> this.join(words[1], line.split(" +", 3)[2]);
				case "tick" -> {
					for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
						ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(this.client));
					}
				}
				case "move" -> {
					this.player().pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
					if (words.length > 4) {
						this.player().dimension = words[4];
					}
				}
				case "die" -> this.player().dead = true;
				case "respawn" -> this.player().dead = false;
				case "key" -> this.key(words[1]);
				case "type" -> rest.chars().forEach(c -> this.openScreen().charTyped((char) c));
				case "click" -> this.openScreen().widgets().stream()
						.filter(w -> w instanceof class_4185 b && b.label().equalsIgnoreCase(rest)).findFirst()
						.map(w -> (class_4185) w).orElseThrow(() -> new IllegalArgumentException("no button " + rest)).press();
				case "leave" -> this.leave();
				default -> throw new IllegalArgumentException("unknown command " + words[0]);
			}
		} catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
			System.out.println("error: " + (e instanceof IndexOutOfBoundsException ? words[0] + " lacks its arguments" : e.getMessage()));
		}
	}

	/** The player stands at 0 64 0 in the overworld of the world or server joined. */
	private void join(String kind, String name) {
		if (!kind.matches("sp|mp")) {
			throw new IllegalArgumentException("join sp SAVE_FOLDER or join mp ADDRESS");
		}
		if (this.client.field_1724 != null) {
			this.leave();
		}
		this.client.server = kind.equals("sp") ? new class_310.Server(name) : null;
		this.client.serverEntry = kind.equals("mp") ? new class_642(name) : null;
		this.client.field_1724 = new class_746();
		ClientPlayConnectionEvents.JOIN.listeners().forEach(l -> l.onPlayReady(null, null, this.client));
	}

	private void leave() {
		ClientPlayConnectionEvents.DISCONNECT.listeners().forEach(l -> l.onPlayDisconnect(null, this.client));
		this.client.field_1724 = null;
		this.client.server = null;
		this.client.serverEntry = null;
		this.client.method_1507(null);
	}

	/** Letter keys queue a press on their binding, seen on the next tick; the others go to the open screen. */
	private void key(String name) {
		int code = switch (name) {
			case "enter" -> GLFW.GLFW_KEY_ENTER;
			case "kp_enter" -> GLFW.GLFW_KEY_KP_ENTER;
			case "escape" -> GLFW.GLFW_KEY_ESCAPE;
			default -> 0;
		};
		if (code != 0) {
			this.openScreen().method_25404(code, 0, 0);
			return;
		}
		class_304 binding = KeyBindingHelper.BINDINGS.stream().filter(b -> name.length() == 1 && b.code == Character.toUpperCase(name.charAt(0)))
				.findFirst().orElseThrow(() -> new IllegalArgumentException("no binding on key " + name));
		binding.press();
	}

	private class_746 player() {
		if (this.client.field_1724 == null) {
			throw new IllegalStateException("not in a world");
		}
		return this.client.field_1724;
	}

	private class_437 openScreen() {
		if (this.client.field_1755 == null) {
			throw new IllegalStateException("no screen open");
		}
		return this.client.field_1755;
	}
}
