// Stand-in for Minecraft 1.21.1 (intermediary names): Formatting.
package net.minecraft;

public enum class_124 {
	field_1056, field_1065, field_1067, field_1079, field_1080
}
