// Stand-in for Minecraft 1.21.1 (intermediary names): PacketByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 extends ByteBuf {
}
