// Stand-in for Minecraft's DimensionDataStorage: saved data is written through its type's codec into the world's save and read back from it.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
	private final ServerLevel level;
	private final Map<Identifier, Object> savedFiles;
	private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

	public DimensionDataStorage(ServerLevel level, Map<Identifier, Object> savedFiles) {
		this.level = level;
		this.savedFiles = savedFiles;
	}

	/**
	 * Data is read from and written to the map given at construction; Minecraft reads and writes
	 * files on disk.
	 */
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
		return (T) cache.computeIfAbsent(type, absent -> savedFiles.containsKey(type.id()) ? type.codec().apply(level).decode(savedFiles.get(type.id())) : type.constructor().apply(level));
	}

	@SuppressWarnings("unchecked")
	public void save() {
		cache.forEach((type, data) -> {
			if (data.isDirty()) {
				savedFiles.put(type.id(), ((SavedDataType<SavedData>) type).codec().apply(level).encode(data));
				data.setDirty(false);
			}
		});
	}
}
