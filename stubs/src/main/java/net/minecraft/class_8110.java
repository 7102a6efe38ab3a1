// Stand-in for Minecraft 1.21.1 (intermediary names): DamageType.
package net.minecraft;

public record class_8110(String msgId) {
}
