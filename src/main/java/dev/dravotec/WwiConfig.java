package dev.dravotec;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** User settings in config/dravotec/config.json, beside the worlds/ folder. */
public class WwiConfig {

	/**
	 * Pretty printing gives the two-space layout that the test compares character for character.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static WwiConfig current = new WwiConfig();

	public boolean enabled = true;
	/** Shortest absence, in minutes, that shows the recap on join. */
	public int recapMinMinutes = 20;
	/** Sends the recap to chat instead of opening the recap screen. */
	public boolean chatOnly = false;

	public static WwiConfig get() {
		return current;
	}

	public static void load() {
		Path file = FabricLoader.getInstance().getConfigDir().resolve("dravotec").resolve("config.json");
		// Defaults come first, so a failed or empty read never keeps settings from an earlier
		// load.
		current = new WwiConfig();
		if (Files.exists(file)) {
			try {
				WwiConfig read = GSON.fromJson(Files.readString(file, StandardCharsets.UTF_8), WwiConfig.class);
				// An empty file parses to null and keeps the defaults; missing fields keep theirs.
				if (read != null) {
					current = read;
				}
			} catch (Exception e) {
				DravoTecClient.LOGGER.warn("Could not read config {}, using defaults", file, e);
			}
			// Returns even after a failed read, so a broken file is left for the user instead of
			// being overwritten with defaults.
			return;
		}
		// Written with the defaults so the user has a file to edit.
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, GSON.toJson(current), StandardCharsets.UTF_8);
		} catch (IOException e) {
			DravoTecClient.LOGGER.warn("Could not write config {}", file, e);
		}
	}
}
