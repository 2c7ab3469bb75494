/*
 * Checks farmland behaviour through real server ticks. Each test loads the mod, sets the growth
 * speed factor to 1.0 and starts a fresh server and overworld. It then places a farmland at
 * FARMLAND, sometimes a crop just above it and a liquid nearby, calls tickServer a few times, and
 * checks moisture, block swaps, crop age or particles after each tick. The assertions expect every
 * tickServer to reach the farmland's randomTick, which is why a single tick moves moisture by one
 * step.
 */
package cn.cp.lib.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import cn.cp.lib.CpLibMod;
import cn.cp.lib.configuration.CropariumConfigConfiguration;
import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.procedures.AdvancedCropGrowingProcedure;
import cn.cp.lib.procedures.GetGrowthSpeedProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FarmlandTest {
	/**
	 * The farmland always sits at this position, so the farmland helper and the value reads agree
	 * on where to look.
	 */
	static final BlockPos FARMLAND = new BlockPos(0, 64, 0);
	/**
	 * Crops go directly on top of the farmland, where the growth procedures look for them.
	 */
	static final BlockPos CROP = new BlockPos(0, 65, 0);
	MinecraftServer server;
	ServerLevel level;

	@BeforeEach
	void start() {
		ModLoader.load(CpLibMod.class);
		// A factor of 1 multiplies the growth chance by 10 compared with the default, which lets a
		// moist farmland's crop grow on the very next tick.
		CropariumConfigConfiguration.CROP_GROWTH_SPEED_FACTOR.set(1.0);
		server = new MinecraftServer();
		level = server.overworld();
	}

	void farmland(Block block, int moisture) {
		// The "moisture" property is looked up by name, because each farmland class declares its
		// own MOISTURE constant; a block without that property, such as the honeycomb farmland,
		// would make the cast fail.
		level.setBlock(FARMLAND, block.defaultBlockState().setValue((IntegerProperty) block.getStateDefinition().getProperty("moisture"), moisture), 3);
	}

	int value(BlockPos pos, IntegerProperty property) {
		// The reading is taken from the current state, so it has to be done after the ticks.
		return level.getBlockState(pos).getValue(property);
	}

	@Test
	void waterFarmlandMoistensThenGrowsItsCrop() {
		farmland(CpLibModBlocks.ANDESITE_FARMLAND.get(), 0);
		// The water sits four blocks east of the farmland and one block higher.
		level.setBlock(new BlockPos(4, 65, 0), Blocks.WATER.defaultBlockState(), 3);
		level.setBlock(CROP, CpLibModBlocks.IRON_CROP.get().defaultBlockState(), 3);
		server.tickServer();
		assertEquals(1, value(FARMLAND, AndesiteFarmlandBlock.MOISTURE));
		assertEquals(0, value(CROP, IronCropBlock.AGE), "a dry farmland alone gives no chance to grow");
		server.tickServer();
		assertEquals(2, value(FARMLAND, AndesiteFarmlandBlock.MOISTURE));
		assertEquals(1, value(CROP, IronCropBlock.AGE), "with the speed factor at 1 a moist farmland's crop surely grows");
	}

	@Test
	void lavaFarmlandMoistensNearLava() {
		// Starting at moisture 3 with lava four blocks away on both x and z, one tick is expected
		// to raise the moisture to exactly 4.
		farmland(CpLibModBlocks.BASALT_FARMLAND.get(), 3);
		level.setBlock(new BlockPos(-4, 64, 4), Blocks.LAVA.defaultBlockState(), 3);
		server.tickServer();
		assertEquals(4, value(FARMLAND, BasaltFarmlandBlock.MOISTURE));
	}

	@Test
	void endFarmlandMoistensNearDragonBreathAndShowsPortalParticles() {
		// On the first tick the farmland goes from dry to moist without particles; the second tick
		// brings moisture 2 and exactly four portal particles.
		farmland(CpLibModBlocks.END_STONE_FARMLAND.get(), 0);
		// The dragon breath is three blocks south of the farmland and one block higher.
		level.setBlock(new BlockPos(0, 65, 3), CpLibModBlocks.DRAGON_BREATH.get().defaultBlockState(), 3);
		server.tickServer();
		assertEquals(0, level.sentParticles.size(), "no particles while it was dry");
		server.tickServer();
		assertEquals(2, value(FARMLAND, EndStoneFarmlandBlock.MOISTURE));
		assertEquals(4, level.sentParticles.stream().filter(sent -> sent.type() == ParticleTypes.PORTAL).count());
	}

	@Test
	void moistureFallsWithoutItsLiquidAndADryFarmlandTurnsRaw() {
		// With no water nearby, moisture 1 drops to 0 on the first tick, and on the next tick the
		// farmland becomes plain andesite.
		farmland(CpLibModBlocks.ANDESITE_FARMLAND.get(), 1);
		server.tickServer();
		assertEquals(0, value(FARMLAND, AndesiteFarmlandBlock.MOISTURE));
		server.tickServer();
		assertSame(Blocks.ANDESITE, level.getBlockState(FARMLAND).getBlock());
		// An end stone farmland that starts at 0 becomes end stone after a single tick.
		farmland(CpLibModBlocks.END_STONE_FARMLAND.get(), 0);
		server.tickServer();
		assertSame(Blocks.END_STONE, level.getBlockState(FARMLAND).getBlock());
	}

	@Test
	void aWaterloggedBlockWaters() {
		// An unregistered block whose waterlogged property is true is expected to count as water
		// for the andesite farmland.
		BooleanProperty waterlogged = BooleanProperty.create("waterlogged");
		Block slab = new Block(BlockBehaviour.Properties.of()) {
			@Override
			protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
				builder.add(waterlogged);
			}
		};
		farmland(CpLibModBlocks.ANDESITE_FARMLAND.get(), 0);
		// The waterlogged block sits two blocks away on both x and z and one block higher.
		level.setBlock(new BlockPos(2, 65, -2), slab.defaultBlockState().setValue(waterlogged, true), 3);
		server.tickServer();
		assertEquals(1, value(FARMLAND, AndesiteFarmlandBlock.MOISTURE));
	}

	@Test
	void sweetFarmlandFollowsItsWater() {
		// With sweet water nearby, the farmland becomes the moist variant; once the water is gone,
		// one tick takes it back to the dry form and a second tick turns it into a honeycomb
		// block.
		BlockPos water = new BlockPos(1, 64, 1);
		level.setBlock(FARMLAND, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND.get().defaultBlockState(), 3);
		level.setBlock(water, CpLibModBlocks.EXCESSIVELY_SWEET_WATER.get().defaultBlockState(), 3);
		server.tickServer();
		assertSame(CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST.get(), level.getBlockState(FARMLAND).getBlock());
		level.setBlock(water, Blocks.AIR.defaultBlockState(), 3);
		server.tickServer();
		assertSame(CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND.get(), level.getBlockState(FARMLAND).getBlock());
		server.tickServer();
		assertSame(Blocks.HONEYCOMB_BLOCK, level.getBlockState(FARMLAND).getBlock());
	}

	@Test
	void royalJellyMakesTheRoyalSweetFarmland() {
		// The royal jelly block is registered only when the id still resolves to air, so a second
		// run in the same JVM does not register it twice.
		Identifier royalJelly = Identifier.parse("the_bumblezone:royal_jelly_fluid_block");
		if (BuiltInRegistries.BLOCK.getValue(royalJelly) == Blocks.AIR)
			Registry.register(BuiltInRegistries.BLOCK, royalJelly, new LiquidBlock(BlockBehaviour.Properties.of()));
		level.setBlock(FARMLAND, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND.get().defaultBlockState(), 3);
		// Royal jelly three blocks west is expected to give the royal moist variant rather than
		// the plain moist one.
		level.setBlock(new BlockPos(-3, 64, 0), BuiltInRegistries.BLOCK.getValue(royalJelly).defaultBlockState(), 3);
		server.tickServer();
		assertSame(CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST_S.get(), level.getBlockState(FARMLAND).getBlock());
	}

	@Test
	void ripeCropStays() {
		// Even at full moisture with water nearby, a crop already at age 7 is expected to stay at
		// 7.
		farmland(CpLibModBlocks.ANDESITE_FARMLAND.get(), 7);
		level.setBlock(new BlockPos(0, 64, 4), Blocks.WATER.defaultBlockState(), 3);
		level.setBlock(CROP, CpLibModBlocks.IRON_CROP.get().defaultBlockState().setValue(IronCropBlock.AGE, 7), 3);
		server.tickServer();
		assertEquals(7, value(CROP, IronCropBlock.AGE));
	}

	@Test
	void growthSpeedAndAdvancedGrowthForAddOnCrops() {
		// A crop with an age range of 0 to 15 stands in for a crop from another mod, checking that
		// the procedures work from the "age" property rather than from IronCropBlock.
		IntegerProperty age = IntegerProperty.create("age", 0, 15);
		Block addOnCrop = new Block(BlockBehaviour.Properties.of()) {
			@Override
			protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
				builder.add(age);
			}
		};
		farmland(CpLibModBlocks.ANDESITE_FARMLAND.get(), 7);
		level.setBlock(CROP, addOnCrop.defaultBlockState().setValue(age, 14), 3);
		// At full moisture, with the crop at age 14, GetGrowthSpeedProcedure is expected to return
		// 49, written as the sum 24 + 3 + 22.
		assertEquals(24 + 3 + 22, GetGrowthSpeedProcedure.execute(level, 0, 65, 0));
		// One call is expected to take the crop from 14 to 15, the top of its range.
		AdvancedCropGrowingProcedure.execute(level, 0, 65, 0, level.getBlockState(CROP));
		assertEquals(15, value(CROP, age));
	}
}
