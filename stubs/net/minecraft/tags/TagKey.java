// Stand-in for Minecraft's TagKey: members come from data/<namespace>/tags/<registry>/<path>.json on the class path.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
	private static final Map<TagKey<?>, Set<Identifier>> MEMBERS = new ConcurrentHashMap<>();

	public boolean contains(Identifier id) {
		return MEMBERS.computeIfAbsent(this, TagKey::load).contains(id);
	}

	/**
	 * Reads only this one file, unlike Minecraft, which also follows '#' tag references, allows
	 * object entries and merges data packs.
	 */
	private static Set<Identifier> load(TagKey<?> tag) {
		Set<Identifier> members = new HashSet<>();
		String file = "data/" + tag.location.getNamespace() + "/tags/" + tag.registry.location().getPath() + "/" + tag.location.getPath() + ".json";
		try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(file)) {
			if (in != null)
				for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values"))
					members.add(Identifier.parse(value.getAsString()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return members;
	}
}
