// Stand-in for Minecraft 1.21.1 (intermediary names): BipedEntityModel; render takes no vertex consumer here.
package net.minecraft;

public class class_572<T extends class_1309> {
	private boolean visible = true;

	public void method_2805(boolean visible) { this.visible = visible; }

	public void method_2828(class_4587 matrices, int light, int overlay, int color) {
	}
}
