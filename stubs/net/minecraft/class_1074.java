package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

/** Stand-in for the game's language: the en_us.json of the game and of each mod on the classpath. */
public final class class_1074 {

	private static Map<String, String> translations;

	public static boolean method_4663(String key) {
		return translations().containsKey(key);
	}

	/** Fills the translation's %s with the arguments; a key with no translation stands for itself, as in the game. */
	public static String translate(String key, Object... args) {
		String template = translations().get(key);
		Object[] plain = Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray();
		return template == null ? key : String.format(template, plain);
	}

	@SuppressWarnings("unchecked")
	private static synchronized Map<String, String> translations() {
		if (translations == null) {
			translations = new HashMap<>();
			Stream.concat(Stream.of("minecraft"), FabricLoader.getInstance().mods().stream().map(mod -> mod.get("id").getAsString())).forEach(namespace -> {
				try (InputStream in = class_1074.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
					if (in != null) {
						translations.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
					}
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			});
		}
		return translations;
	}
}
