// Stand-in for Minecraft 1.21.1 (intermediary names): PacketDecoder.
package net.minecraft;

public interface class_9140<B, V> {
	V decode(B buf);
}
