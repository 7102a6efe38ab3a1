// Stand-in for Minecraft 1.21.1 (intermediary names): StatusEffect.
package net.minecraft;

public class class_1291 {
}
