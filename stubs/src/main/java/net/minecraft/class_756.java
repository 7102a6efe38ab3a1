// Stand-in for Minecraft 1.21.1 (intermediary names): BuiltinModelItemRenderer; render takes no transformation mode here.
package net.minecraft;

public class class_756 {
	public void method_3166(class_1799 stack, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
	}
}
