/*
 * A farmland block with no properties that always takes random ticks and hands each one to
 * SweetRequiredMoistingRoyalProcedure. Three registered blocks share this class, and the procedure
 * switches between them.
 */
package cn.cp.lib.block;

import cn.cp.lib.procedures.SweetRequiredMoistingRoyalProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class HoneycombBlockFarmlandBlock extends Block {
	public HoneycombBlockFarmlandBlock(BlockBehaviour.Properties properties) {
		// randomTicks() is forced on, so all three honeycomb variants take random ticks.
		super(properties.randomTicks());
	}

	@Override
	public void randomTick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.randomTick(blockstate, world, pos, random);
		SweetRequiredMoistingRoyalProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ(), blockstate);
	}
}
