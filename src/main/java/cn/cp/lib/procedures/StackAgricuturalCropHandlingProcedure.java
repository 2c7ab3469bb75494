/*
 * Harvests the upper part of a crop that grows in a column. It takes the block at a position only
 * when the block beneath is the same block, removes it and returns one item of that block, smelted
 * if asked.
 */
package cn.cp.lib.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class StackAgricuturalCropHandlingProcedure {
	// a stacking crop standing on the same block is taken; the bottom one stays
	public static ItemStack execute(LevelAccessor world, double x, double y, double z, boolean smelt) {
		BlockState _bs = world.getBlockState(BlockPos.containing(x, y, z));
		// The lowest block of a column has a different block beneath it, so it always fails this
		// check and stays in place to regrow.
		if (world.getBlockState(BlockPos.containing(x, y - 1, z)).getBlock() != _bs.getBlock())
			return new ItemStack(Blocks.AIR);
		// The block is removed before the item is made, and the item comes from the state read
		// before removal.
		world.setBlock(BlockPos.containing(x, y, z), Blocks.AIR.defaultBlockState(), 3);
		// The item is the block itself, not a mapped product, with a count of one.
		return SmeltIfRequiredProcedure.execute(world, new ItemStack(_bs.getBlock()), smelt);
	}
}
