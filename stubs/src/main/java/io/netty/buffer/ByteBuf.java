// Stand-in for Netty's ByteBuf, which Minecraft's packet buffers extend: bytes written, then read back in order.
package io.netty.buffer;

import java.nio.ByteBuffer;

public class ByteBuf {
	private final ByteBuffer bytes = ByteBuffer.allocate(1024);
	private int readerIndex;

	public ByteBuf writeBoolean(boolean value) {
		bytes.put((byte) (value ? 1 : 0));
		return this;
	}

	public boolean readBoolean() { return bytes.get(readerIndex++) != 0; }

	public ByteBuf writeInt(int value) {
		bytes.putInt(value);
		return this;
	}

	public int readInt() {
		readerIndex += 4;
		return bytes.getInt(readerIndex - 4);
	}

	public ByteBuf writeDouble(double value) {
		bytes.putDouble(value);
		return this;
	}

	public double readDouble() {
		readerIndex += 8;
		return bytes.getDouble(readerIndex - 8);
	}
}
