// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer {
	// the world's save: each level's saved data by id, as it was last saved
	public final Map<ResourceKey<Level>, Map<Identifier, Object>> worldSave;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList();
	private final Commands commands = new Commands();
	private final RecipeManager recipeManager = new RecipeManager();

	public MinecraftServer() {
		this(new HashMap<>());
	}

	public MinecraftServer(Map<ResourceKey<Level>, Map<Identifier, Object>> worldSave) {
		this.worldSave = worldSave;
		// Only the overworld and nether exist here; a real server also has the end.
		for (ResourceKey<Level> dimension : List.of(Level.OVERWORLD, Level.NETHER))
			levels.put(dimension, new ServerLevel(this, dimension));
		ServerLifecycleHooks.handleServerStarted(this);
	}

	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	public ServerLevel overworld() {
		return getLevel(Level.OVERWORLD);
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public Commands getCommands() {
		return commands;
	}

	public RecipeManager getRecipeManager() {
		return recipeManager;
	}

	public void saveAll() {
		for (ServerLevel level : levels.values())
			level.getDataStorage().save();
	}

	public void tickServer() {
		for (ServerLevel level : levels.values()) {
			level.tick();
			// Only Post fires; NeoForge also posts a Pre event before each level tick.
			NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
		}
	}
}
