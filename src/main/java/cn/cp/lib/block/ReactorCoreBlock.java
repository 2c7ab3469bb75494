/*
 * The reactor core block, which owns an inventory block entity and runs on a fixed schedule. When
 * placed, it schedules a tick TICK_RATE ticks later. Each tick gets the reactor level from
 * ReactorLevelCheckProcedure, passes that level to ReactorProcessingProcedure and schedules the
 * next tick, so the core runs every TICK_RATE ticks for as long as it stays in place.
 */
package cn.cp.lib.block;

import cn.cp.lib.block.entity.ReactorCoreBlockEntity;
import cn.cp.lib.procedures.ReactorLevelCheckProcedure;
import cn.cp.lib.procedures.ReactorProcessingProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ReactorCoreBlock extends Block implements EntityBlock {
	/**
	 * The delay, in game ticks, between reactor runs; the example waits exactly this many ticks.
	 */
	public static final int TICK_RATE = 20;

	public ReactorCoreBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(blockstate, world, pos, oldState, moving);
		// Without this first schedule the core would never tick, since it does not take random
		// ticks.
		world.scheduleTick(pos, this, TICK_RATE);
	}

	@Override
	public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.tick(blockstate, world, pos, random);
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();
		// The level check has to come first because its result is an argument of the processing
		// call.
		ReactorProcessingProcedure.execute(world, x, y, z, ReactorLevelCheckProcedure.execute(world, x, y, z));
		// Each run schedules the next one, so the cycle continues only while this block is still
		// here to receive the tick.
		world.scheduleTick(pos, this, TICK_RATE);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// Each placed core gets its own ReactorCoreBlockEntity.
		return new ReactorCoreBlockEntity(pos, state);
	}
}
