// Stand-in for Minecraft's RegistryFriendlyByteBuf (not the game): bytes written, then read back in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class RegistryFriendlyByteBuf {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private int readerIndex;

	public void writeBoolean(boolean value) {
		written.write(value ? 1 : 0);
	}

	public boolean readBoolean() {
		byte[] bytes = written.toByteArray();
		if (readerIndex >= bytes.length)
			throw new IndexOutOfBoundsException("No byte left to read");
		return bytes[readerIndex++] != 0;
	}
}
