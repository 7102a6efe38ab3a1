// Stand-in for Minecraft 1.21.1 (intermediary names): FluidBlock.
package net.minecraft;

public class class_2404 extends class_2248 {
	public class_2404(float hardness) { super(hardness); }
}
