/*
 * A farmland block that takes random ticks, keeps a moisture level of 0 to 7 and hands each random
 * tick to EndRequiredMoistingProcedure. In FarmlandTest that procedure moistens it next to dragon
 * breath.
 */
package cn.cp.lib.block;

import cn.cp.lib.procedures.EndRequiredMoistingProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class EndStoneFarmlandBlock extends Block {
	public static final IntegerProperty MOISTURE = IntegerProperty.create("moisture", 0, 7);

	public EndStoneFarmlandBlock(BlockBehaviour.Properties properties) {
		// randomTicks() is applied to every instance, so the procedure is reached through
		// randomTick.
		super(properties.randomTicks());
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		// The range is 0 to 7, the same as the other two farmlands, but it is a separate property
		// object.
		builder.add(MOISTURE);
	}

	@Override
	public void randomTick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.randomTick(blockstate, world, pos, random);
		// The procedure reads and rewrites the block at these coordinates.
		EndRequiredMoistingProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ(), blockstate);
	}
}
