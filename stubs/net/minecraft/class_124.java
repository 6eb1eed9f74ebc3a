package net.minecraft;

/** Stand-in for the game's text formattings: the colours and style the mod uses. The stand-in prints plain text. */
public enum class_124 {
	field_1054, field_1056, field_1060, field_1061, field_1063, field_1065, field_1075, field_1080
}
