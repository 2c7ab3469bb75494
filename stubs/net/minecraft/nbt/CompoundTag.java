// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
	public static final Codec<CompoundTag> CODEC = Codec.of(tag -> tag, saved -> (CompoundTag) saved);
	/**
	 * Holds strings only; Minecraft's holds every tag type.
	 */
	private final Map<String, String> values = new LinkedHashMap<>();

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public String getStringOr(String key, String defaultValue) {
		return values.getOrDefault(key, defaultValue);
	}

	public Set<String> keySet() {
		return values.keySet();
	}
}
