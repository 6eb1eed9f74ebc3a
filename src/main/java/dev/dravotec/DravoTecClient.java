/*
 * Sets up the client side: it loads the config, registers two key bindings (N for the note, B for
 * the recap) in one category, and sends connection, shutdown and tick events to one shared
 * SessionTracker. Joining a world starts tracking. Disconnecting and client shutdown both flush
 * through onDisconnect. Every end-of-tick runs tracker.tick, which polls the key bindings stored
 * in the static fields.
 */
package dev.dravotec;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DravoTecClient implements ClientModInitializer {

	public static final String MOD_ID = "dravotec";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Read by SessionTracker.tick and by WelcomeBackScreen for the bound key's name; they stay
	 * null until onInitializeClient assigns them.
	 */
	public static class_304 noteKey;
	public static class_304 recapKey;

	/**
	 * One instance serves every callback, so join, tick and disconnect all see the same session
	 * state.
	 */
	public static final SessionTracker TRACKER = new SessionTracker();

	@Override
	public void onInitializeClient() {
		// Loaded before any event is registered, so WwiConfig.get() has values by the time a recap
		// fires.
		WwiConfig.load();

		noteKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.dravotec.note", class_3675.class_307.field_1668, GLFW.GLFW_KEY_N, "category.dravotec"));
		recapKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.dravotec.recap", class_3675.class_307.field_1668, GLFW.GLFW_KEY_B, "category.dravotec"));

		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> TRACKER.onJoin(client));
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> TRACKER.onDisconnect());
		// Shutdown also saves the session. onDisconnect nulls worldId, so a second call after
		// DISCONNECT does not save again.
		ClientLifecycleEvents.CLIENT_STOPPING.register(client -> TRACKER.onDisconnect());
		ClientTickEvents.END_CLIENT_TICK.register(TRACKER::tick);

		LOGGER.info("Where Was I? loaded - see you next session!");
	}
}
