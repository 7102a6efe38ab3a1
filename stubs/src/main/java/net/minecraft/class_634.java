// Stand-in for Minecraft 1.21.1 (intermediary names): ClientPlayNetworkHandler.
package net.minecraft;

public class class_634 {
}
