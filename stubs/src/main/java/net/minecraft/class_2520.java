// Stand-in for Minecraft 1.21.1 (intermediary names): NbtElement.
package net.minecraft;

public interface class_2520 {
	class_2520 method_10707();
}
