// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public class RegistryFriendlyByteBuf {
	private final HolderLookup.Provider registryAccess;
	private ByteBuffer bytes = ByteBuffer.allocate(256);
	private int readIndex;

	public RegistryFriendlyByteBuf(HolderLookup.Provider registryAccess) {
		this.registryAccess = registryAccess;
	}

	public HolderLookup.Provider registryAccess() {
		return registryAccess;
	}

	public void writeInt(int value) {
		room(4).putInt(value);
	}

	public int readInt() {
		int value = bytes.getInt(readIndex);
		readIndex += 4;
		return value;
	}

	public void writeNbt(CompoundTag tag) {
		// Writes a pair count then string pairs, not Minecraft's binary NBT; null goes as -1.
		writeInt(tag == null ? -1 : tag.keySet().size());
		if (tag != null)
			for (String key : tag.keySet()) {
				writeUtf(key);
				writeUtf(tag.getStringOr(key, ""));
			}
	}

	public CompoundTag readNbt() {
		int size = readInt();
		if (size < 0)
			return null;
		CompoundTag tag = new CompoundTag();
		for (int i = 0; i < size; i++)
			tag.putString(readUtf(), readUtf());
		return tag;
	}

	private void writeUtf(String text) {
		byte[] utf = text.getBytes(StandardCharsets.UTF_8);
		// Uses a fixed four-byte length; Minecraft writes a VarInt.
		writeInt(utf.length);
		room(utf.length).put(utf);
	}

	private String readUtf() {
		int length = readInt();
		String text = new String(bytes.array(), readIndex, length, StandardCharsets.UTF_8);
		readIndex += length;
		return text;
	}

	private ByteBuffer room(int needed) {
		if (bytes.remaining() < needed)
			bytes = ByteBuffer.allocate(Math.max(bytes.capacity() * 2, bytes.position() + needed)).put(bytes.flip());
		return bytes;
	}
}
