// Stand-in for Minecraft 1.21.1 (intermediary names): MatrixStack.
package net.minecraft;

public class class_4587 {
}
