// Stand-in for Minecraft 1.21.1 (intermediary names): FoodComponent.
package net.minecraft;

public record class_4174(int nutrition, float saturation) {
}
