// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final Map<BlockPos, ScheduledTick> scheduledTicks = new HashMap<>();
	private long gameTime;
	private final List<Entity> entities = new ArrayList<>();
	public final List<SentParticles> sentParticles = new ArrayList<>();
	private final DimensionDataStorage dataStorage;
	private final RandomSource random = RandomSource.create();
	private final HolderLookup.Provider registryAccess = new HolderLookup.Provider() {
	};

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		this.server = server;
		this.dataStorage = new DimensionDataStorage(this, server.worldSave.computeIfAbsent(dimension, key -> new HashMap<>()));
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState oldState = getBlockState(pos);
		if (state.is(Blocks.AIR))
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		if (!oldState.is(state.getBlock())) {
			// as Minecraft's BlockEntity.preRemoveSideEffects does, a container that goes with its block drops what it holds
			if (blockEntities.remove(pos) instanceof Container container)
				for (int slot = 0; slot < container.getContainerSize(); slot++)
					if (!container.getItem(slot).isEmpty())
						addFreshEntity(new ItemEntity(this, pos.getX(), pos.getY(), pos.getZ(), container.getItem(slot)));
			if (state.getBlock() instanceof EntityBlock entityBlock)
				blockEntities.put(pos, entityBlock.newBlockEntity(pos, state));
			state.getBlock().onPlace(state, this, pos, oldState, false);
		}
		return true;
	}

	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		scheduledTicks.putIfAbsent(pos, new ScheduledTick(block, gameTime + delay));
	}

	@Override
	public FluidState getFluidState(BlockPos pos) {
		return getBlockState(pos).getFluidState();
	}

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	// scheduled block ticks that are due run first; then, where Minecraft random-ticks three blocks picked at random in each chunk section, every block that takes random ticks gets one
	public void tick() {
		gameTime++;
		for (BlockPos pos : List.copyOf(scheduledTicks.keySet())) {
			ScheduledTick scheduled = scheduledTicks.get(pos);
			if (scheduled.time() > gameTime)
				continue;
			scheduledTicks.remove(pos);
			BlockState state = getBlockState(pos);
			if (state.is(scheduled.block()))
				state.tick(this, pos, random);
		}
		for (BlockPos pos : List.copyOf(blocks.keySet())) {
			BlockState state = getBlockState(pos);
			if (state.isRandomlyTicking())
				state.randomTick(this, pos, random);
		}
	}

	public int sendParticles(SimpleParticleType type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		sentParticles.add(new SentParticles(type, x, y, z, count));
		// Returns count; Minecraft returns how many players the particles were sent to.
		return count;
	}

	public boolean addFreshEntity(Entity entity) {
		// Just appends; no NeoForge join event fires, so nothing can refuse the entity.
		return entities.add(entity);
	}

	public List<Entity> getAllEntities() {
		return entities;
	}

	@Override
	public ServerLevel getLevel() {
		return this;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public DimensionDataStorage getDataStorage() {
		return dataStorage;
	}

	public RecipeManager recipeAccess() {
		return server.getRecipeManager();
	}

	@Override
	public HolderLookup.Provider registryAccess() {
		// An empty provider; Minecraft's gives access to the level's registries.
		return registryAccess;
	}

	private record ScheduledTick(Block block, long time) {
	}

	public record SentParticles(SimpleParticleType type, double x, double y, double z, int count) {
	}
}
