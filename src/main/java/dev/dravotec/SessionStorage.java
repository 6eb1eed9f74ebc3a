/*
 * Maps a world id to a file name that is safe for the file system. Loading falls back to a new
 * SessionData when the file is missing, empty or unreadable. Saving creates the folder and then
 * writes pretty-printed JSON. Errors are logged and not thrown, so the caller always continues.
 */
package dev.dravotec;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** Reads/writes per-world session JSON under config/dravotec/worlds/. */
public class SessionStorage {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private static Path dir() {
		return FabricLoader.getInstance().getConfigDir().resolve("dravotec").resolve("worlds");
	}

	private static Path fileFor(String worldId) {
		// Each character other than a letter, digit, dot, underscore or hyphen becomes "_", and
		// the result is cut to 60 characters. For example, "sp:My World" gives "sp_My_World". The
		// hex hash of the raw id is then appended, so ids that sanitize or truncate to the same
		// text still usually land in different files.
		String safe = worldId.replaceAll("[^a-zA-Z0-9._-]", "_");
		if (safe.length() > 60) {
			safe = safe.substring(0, 60);
		}
		return dir().resolve(safe + "-" + Integer.toHexString(worldId.hashCode()) + ".json");
	}

	public static SessionData load(String worldId) {
		Path file = fileFor(worldId);
		if (Files.exists(file)) {
			try {
				String json = Files.readString(file, StandardCharsets.UTF_8);
				SessionData data = GSON.fromJson(json, SessionData.class);
				// Gson returns null for an empty file. A file without a note field leaves note
				// null, so it is replaced by "" for the callers that read it as text.
				if (data != null) {
					if (data.note == null) {
						data.note = "";
					}
					return data;
				}
			} catch (Exception e) {
				DravoTecClient.LOGGER.warn("Could not read session data {}, starting fresh", file, e);
			}
		}
		return new SessionData();
	}

	public static void save(String worldId, SessionData data) {
		Path file = fileFor(worldId);
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, GSON.toJson(data), StandardCharsets.UTF_8);
		} catch (IOException e) {
			DravoTecClient.LOGGER.warn("Could not save session data {}", file, e);
		}
	}

	/** Deep copy via round-trip, so the "previous session" can be shown while tracking continues. */
	public static SessionData copy(SessionData data) {
		return GSON.fromJson(GSON.toJson(data), SessionData.class);
	}
}
