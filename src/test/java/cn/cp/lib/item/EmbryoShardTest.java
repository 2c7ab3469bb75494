/*
 * Checks what a dispenser does when it fires overworld embryo shards along a row of crops on moist
 * farmland. fire places a dispenser at the origin facing one way, puts shards in its first slot,
 * fires once and returns the shards left. ages reads the crop ages back along the row. Each unripe
 * iron crop ahead advances one stage per shard spent.
 */
package cn.cp.lib.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.cp.lib.CpLibMod;
import cn.cp.lib.block.AndesiteFarmlandBlock;
import cn.cp.lib.block.IronCropBlock;
import cn.cp.lib.configuration.CropariumConfigConfiguration;
import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.init.CpLibModItems;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EmbryoShardTest {
	static final BlockPos DISPENSER = new BlockPos(0, 64, 0);
	ServerLevel level;

	@BeforeEach
	void start() {
		ModLoader.load(CpLibMod.class);
		CropariumConfigConfiguration.CROP_GROWTH_SPEED_FACTOR.set(1.0);
		// Growth speed is a static config value, so it is reset for each test.
		level = new MinecraftServer().overworld();
	}

	// a crop at x in the dispenser's row, on a moist farmland
	void crop(int x, BlockState state) {
		level.setBlock(new BlockPos(x, 63, 0), CpLibModBlocks.ANDESITE_FARMLAND.get().defaultBlockState().setValue(AndesiteFarmlandBlock.MOISTURE, 7), 3);
		level.setBlock(new BlockPos(x, 64, 0), state, 3);
	}

	BlockState ironCrop(int age) {
		return CpLibModBlocks.IRON_CROP.get().defaultBlockState().setValue(IronCropBlock.AGE, age);
	}

	List<Integer> ages(int... xs) {
		return IntStream.of(xs).mapToObj(x -> level.getBlockState(new BlockPos(x, 64, 0)).getValue(IronCropBlock.AGE)).toList();
	}

	// the shards left in the dispenser after it fires
	int fire(Direction facing, int shards) {
		BlockState dispenser = Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, facing);
		// Placing a dispenser over a dispenser keeps its block entity, so slot 0 is simply
		// overwritten on each call.
		level.setBlock(DISPENSER, dispenser, 3);
		Container slots = (Container) level.getBlockEntity(DISPENSER);
		slots.setItem(0, new ItemStack(CpLibModItems.OVERWORLD_EMBRYO_SHARD.get(), shards));
		((DispenserBlock) Blocks.DISPENSER).dispenseFrom(level, dispenser, DISPENSER);
		return slots.getItem(0).getCount();
	}

	@Test
	void shardsRipenTheUnripeCropsInFront() {
		for (int x : new int[] {2, 5, 16})
			crop(x, ironCrop(0));
		// Crops at 2, 5 and 16 blocks each take one shard: 5 minus 3 leaves 2.
		assertEquals(2, fire(Direction.EAST, 5));
		assertEquals(List.of(1, 1, 1), ages(2, 5, 16));
	}

	@Test
	void moreCropsThanShardsStopWhenTheShardsRunOut() {
		for (int x = 1; x <= 3; x++)
			crop(x, ironCrop(0));
		assertEquals(0, fire(Direction.EAST, 2));
		// Two shards for three crops: the nearest crop, at x 1, is the one left at age 0.
		assertEquals(List.of(0, 1, 1), ages(1, 2, 3));
	}

	@Test
	void withoutAnUnripeTaggedCropInFrontTheDispenseFails() {
		assertEquals(5, fire(Direction.EAST, 5));
		crop(3, ironCrop(7));
		crop(4, Blocks.WHEAT.defaultBlockState());
		crop(-3, ironCrop(0));
		// A ripe iron crop and wheat ahead use no shard; facing west reaches the unripe crop at x
		// -3 and spends one.
		assertEquals(5, fire(Direction.EAST, 5));
		assertEquals(4, fire(Direction.WEST, 5));
		assertEquals(List.of(1), ages(-3));
	}
}
