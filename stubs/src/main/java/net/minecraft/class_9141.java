// Stand-in for Minecraft 1.21.1 (intermediary names): ValueFirstEncoder.
package net.minecraft;

public interface class_9141<B, V> {
	void encode(V value, B buf);
}
