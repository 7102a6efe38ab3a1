// Stand-in for Minecraft 1.21.1 (intermediary names): PacketCodecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public interface class_9135 {
	class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56438((value, buf) -> buf.writeBoolean(value), ByteBuf::readBoolean);
	class_9139<ByteBuf, Integer> field_49675 = class_9139.method_56438((value, buf) -> buf.writeInt(value), ByteBuf::readInt);
}
