// Stand-in for Minecraft 1.21.1 (intermediary names): ClientWorld, which sees the server world's blocks.
package net.minecraft;

public class class_638 extends class_1937 {
	public class_638(class_1937 serverWorld) { super(true, serverWorld.blocks); }

	public Iterable<class_1297> method_18112() { return entities.values(); }
}
