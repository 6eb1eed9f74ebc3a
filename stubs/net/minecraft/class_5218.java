package net.minecraft;

/** Stand-in for the paths within a save; only its root is asked for. */
public enum class_5218 {
	field_24188
}
