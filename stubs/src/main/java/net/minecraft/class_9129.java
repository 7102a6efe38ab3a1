// Stand-in for Minecraft 1.21.1 (intermediary names): RegistryByteBuf.
package net.minecraft;

public class class_9129 extends class_2540 {
}
