package net.minecraft;

/** Stand-in for the game's key binding: counts the queued presses of its key. */
public class class_304 {

	public final int code;
	private int presses;

	/**
	 * Translation key and category are dropped; the game keeps both.
	 */
	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.code = code;
	}

	/** Queues one press, as the game does when the key goes down. */
	public void press() {
		this.presses++;
	}

	public boolean method_1436() {
		if (this.presses == 0) {
			return false;
		}
		this.presses--;
		return true;
	}

	/** The bound key's name; the stand-in binds only letter keys, whose codes are their characters. */
	public class_2561 method_16007() {
		return class_2561.method_43470(String.valueOf((char) this.code));
	}
}
