// Stand-in for Minecraft 1.21.1 (intermediary names): AbstractClientPlayerEntity.
package net.minecraft;

public abstract class class_742 extends class_1657 {
	protected class_742(class_638 world, String name) { super(world, name); }
}
