/*
 * Merges the game's Text interface and its MutableText into one class, so the factories return
 * this type rather than MutableText.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's text: translatable or literal, with appended parts, resolved through the language files. */
public class class_2561 {

	private final String key;          /* null for literal text */
	private final String literal;
	private final Object[] args;
	private final List<class_2561> siblings = new ArrayList<>();

	private class_2561(String key, String literal, Object[] args) {
		this.key = key;
		this.literal = literal;
		this.args = args;
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, null, new Object[0]);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, null, args);
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(null, text, new Object[0]);
	}

	/** Formatting is dropped: the stand-in prints plain text. */
	public class_2561 method_27692(class_124 formatting) {
		return this;
	}

	/**
	 * Like the call above, ignores every formatting.
	 */
	public class_2561 method_27695(class_124... formattings) {
		return this;
	}

	public class_2561 method_27661() {
		class_2561 copy = new class_2561(this.key, this.literal, this.args);
		copy.siblings.addAll(this.siblings);
		return copy;
	}

	public class_2561 method_27693(String text) {
		return this.method_10852(method_43470(text));
	}

	public class_2561 method_10852(class_2561 sibling) {
		this.siblings.add(sibling);
		return this;
	}

	public String getString() {
		StringBuilder out = new StringBuilder(this.key == null ? this.literal : class_1074.translate(this.key, this.args));
		for (class_2561 sibling : this.siblings) {
			out.append(sibling.getString());
		}
		return out.toString();
	}
}
