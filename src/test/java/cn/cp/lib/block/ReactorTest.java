/*
 * Checks what one run of the reactor core does to nearby crops and to the modules in its slots.
 * Each test rebuilds the same world: the mod is loaded, the config values are reset, and a fresh
 * server gets a 3x3 iron layer under a core at (0,64,0) with a ripe iron crop beside it.
 * runReactor ticks the server until one run comes due, then gathers every item entity. The level
 * and range rules are tested by calling the two procedures directly.
 */
package cn.cp.lib.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.cp.lib.CpLibMod;
import cn.cp.lib.configuration.CropariumConfigConfiguration;
import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.init.CpLibModItems;
import cn.cp.lib.procedures.ReactorLevelCheckProcedure;
import cn.cp.lib.procedures.ReactorProcessingProcedure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReactorTest {
	static final BlockPos REACTOR = new BlockPos(0, 64, 0);
	static final BlockPos RIPE = new BlockPos(-1, 64, -1);
	MinecraftServer server;
	ServerLevel level;

	@BeforeEach
	void start() {
		ModLoader.load(CpLibMod.class);
		// The config values are static and some tests change them, so each test resets all three
		// here.
		CropariumConfigConfiguration.CROP_GROWTH_SPEED_FACTOR.set(1.0);
		CropariumConfigConfiguration.REACTOR_CONSUME_MODULE_DURABILITY.set(true);
		CropariumConfigConfiguration.CUSTOM_CROP.set(List.of());
		server = new MinecraftServer();
		level = server.overworld();
		baseLayer(1);
		level.setBlock(REACTOR, CpLibModBlocks.REACTOR_CORE.get().defaultBlockState(), 3);
		level.setBlock(RIPE, CpLibModBlocks.IRON_CROP.get().defaultBlockState().setValue(IronCropBlock.AGE, 7), 3);
	}

	/**
	 * Iron square of side 2*depth+1 at y 64-depth: depth 1 gives 3x3 at y 63, depth 2 gives 5x5 at
	 * y 62.
	 */
	void baseLayer(int depth) {
		for (int x = -depth; x <= depth; x++)
			for (int z = -depth; z <= depth; z++)
				level.setBlock(new BlockPos(x, 64 - depth, z), Blocks.IRON_BLOCK.defaultBlockState(), 3);
	}

	/**
	 * Puts modules[i] in core slot i as a one-item stack.
	 */
	void modules(Item... modules) {
		for (int slot = 0; slot < modules.length; slot++)
			((Container) level.getBlockEntity(REACTOR)).setItem(slot, new ItemStack(modules[slot]));
	}

	/**
	 * TICK_RATE ticks bring one core run due. The result lists every item entity in the level,
	 * including drops from earlier calls, since nothing removes entities.
	 */
	List<ItemStack> runReactor() {
		for (int tick = 0; tick < ReactorCoreBlock.TICK_RATE; tick++)
			server.tickServer();
		return level.getAllEntities().stream().filter(entity -> entity instanceof ItemEntity).map(entity -> ((ItemEntity) entity).getItem()).toList();
	}

	int age(BlockPos pos) {
		return level.getBlockState(pos).getValue(IronCropBlock.AGE);
	}

	@Test
	void harvestsRipeCropsAndTendsUnripeOnes() {
		BlockPos unripe = new BlockPos(1, 64, 1);
		level.setBlock(unripe, CpLibModBlocks.IRON_CROP.get().defaultBlockState(), 3);
		level.setBlock(new BlockPos(2, 63, 1), CpLibModBlocks.ANDESITE_FARMLAND.get().defaultBlockState().setValue(AndesiteFarmlandBlock.MOISTURE, 7), 3);
		level.setBlock(new BlockPos(3, 63, 1), Blocks.WATER.defaultBlockState(), 3);
		List<ItemStack> drops = runReactor();
		assertEquals(1, drops.size());
		assertSame(Items.RAW_IRON, drops.get(0).getItem());
		// The harvested crop stays in place at age 1, and the unripe one went from 0 to 1.
		assertEquals(1, age(RIPE));
		assertEquals(1, age(unripe));
		assertEquals(1, level.getAllEntities().stream().filter(entity -> entity instanceof ExperienceOrb).count());
		// Growing again needs a newly queued tick, since a scheduled tick is dropped once it runs.
		runReactor();
		assertEquals(2, age(unripe), "the reactor scheduled its next tick");
	}

	@Test
	void levelFollowsTheBaseLayersAndRangeTheLevel() {
		assertEquals(0, ReactorLevelCheckProcedure.execute(level, 10, 64, 10));
		// Each pass checks the level, then lays the next wider layer below: level 1 with the 3x3,
		// 2 after the 5x5 at y 62, up to 4 after the 9x9 at y 60.
		for (int depth = 1; depth <= 4; depth++) {
			assertEquals(depth, ReactorLevelCheckProcedure.execute(level, 0, 64, 0));
			baseLayer(depth + 1);
		}
		BlockPos far = new BlockPos(3, 64, 0);
		level.setBlock(far, CpLibModBlocks.IRON_CROP.get().defaultBlockState().setValue(IronCropBlock.AGE, 7), 3);
		// The level argument sets the range: at 1, a ripe crop 3 blocks east stays at age 7; at 2,
		// it is harvested and left at age 1.
		ReactorProcessingProcedure.execute(level, 0, 64, 0, 1);
		assertEquals(7, age(far));
		ReactorProcessingProcedure.execute(level, 0, 64, 0, 2);
		assertEquals(1, age(far));
	}

	@Test
	void autosmeltingModuleSmeltsTheDrop() {
		modules(CpLibModItems.AUTOSMELTING_REACTOR_MODULE.get());
		assertSame(Items.IRON_INGOT, runReactor().get(0).getItem());
	}

	@Test
	void agricultureModuleHarvestsVanillaStackingAndCustomCrops() {
		Identifier tomatoes = Identifier.parse("farmersdelight:tomatoes");
		// Registries keep entries between tests and an unknown id gives AIR, so the tomato crop
		// and item are registered only once.
		if (BuiltInRegistries.BLOCK.getValue(tomatoes) == Blocks.AIR) {
			Registry.register(BuiltInRegistries.BLOCK, tomatoes, new CropBlock(BlockBehaviour.Properties.of()));
			Registry.register(BuiltInRegistries.ITEM, Identifier.parse("farmersdelight:tomato"), new Item(new Item.Properties()));
		}
		CropariumConfigConfiguration.CUSTOM_CROP.set(List.of(tomatoes.toString()));
		modules(CpLibModItems.AGRICULTURE_REACTOR_MODULE.get());
		BlockPos ripeWheat = new BlockPos(1, 64, 0);
		BlockPos unripeWheat = new BlockPos(1, 64, -1);
		BlockPos caneBase = new BlockPos(-1, 64, 1);
		level.setBlock(ripeWheat, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7), 3);
		level.setBlock(unripeWheat, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 3), 3);
		level.setBlock(caneBase, Blocks.SUGAR_CANE.defaultBlockState(), 3);
		level.setBlock(new BlockPos(-1, 65, 1), Blocks.SUGAR_CANE.defaultBlockState(), 3);
		level.setBlock(new BlockPos(0, 64, 1), BuiltInRegistries.BLOCK.getValue(tomatoes).defaultBlockState().setValue(CropBlock.AGE, 7), 3);
		// Sorted ids make harvest order irrelevant: raw iron from RIPE, plus one drop each from
		// the ripe wheat, the top cane block and the tomato crop.
		List<String> drops = runReactor().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()).sorted().toList();
		assertEquals(List.of("farmersdelight:tomato", "minecraft:raw_iron", "minecraft:sugar_cane", "minecraft:wheat"), drops);
		assertEquals(0, level.getBlockState(ripeWheat).getValue(CropBlock.AGE));
		assertEquals(3, level.getBlockState(unripeWheat).getValue(CropBlock.AGE));
		assertSame(Blocks.SUGAR_CANE, level.getBlockState(caneBase).getBlock());
	}

	@Test
	void twoXpModulesGiveMoreExperienceAndNoDrop() {
		modules(CpLibModItems.XP_REACTOR_MODULE.get(), CpLibModItems.XP_REACTOR_MODULE.get());
		// Two XP modules turn the drop into experience: no item entity remains, and the first
		// entity is an orb worth 9.
		assertEquals(0, runReactor().size());
		assertEquals(9, ((ExperienceOrb) level.getAllEntities().get(0)).getValue());
	}

	@Test
	void autogatherModuleSummonsTheDropByCommand() {
		modules(CpLibModItems.AUTOGATHER_REACTOR_MODULE.get());
		assertEquals(0, runReactor().size());
		// Instead of an item entity, a summon command for raw iron is recorded at the centre of
		// the core's top face.
		assertTrue(server.getCommands().performed.get(0).startsWith("summon item 0.5 65.0 0.5 {Item:{id:\"minecraft:raw_iron\""));
	}

	@Test
	void brokenCoreDropsItsModules() {
		modules(CpLibModItems.XP_REACTOR_MODULE.get());
		// Replacing the core with air makes the level drop each non-empty slot as an item entity.
		level.setBlock(REACTOR, Blocks.AIR.defaultBlockState(), 3);
		assertSame(CpLibModItems.XP_REACTOR_MODULE.get(), runReactor().get(0).getItem());
	}

	@Test
	void modulesWearOnlyWithTheConfigOn() {
		modules(CpLibModItems.FORTUNE_REACTOR_MODULE.get());
		runReactor();
		// One run with wear on costs the module one durability point; a second run with it off
		// leaves the damage at 1.
		assertEquals(1, ((Container) level.getBlockEntity(REACTOR)).getItem(0).getDamageValue());
		CropariumConfigConfiguration.REACTOR_CONSUME_MODULE_DURABILITY.set(false);
		runReactor();
		assertEquals(1, ((Container) level.getBlockEntity(REACTOR)).getItem(0).getDamageValue());
	}
}
