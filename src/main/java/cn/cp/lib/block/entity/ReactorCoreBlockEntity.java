/*
 * The reactor core's nine-slot inventory, built on the REACTOR_CORE block entity type;
 * CpLibModBlockEntities exposes it to item transfer.
 */
package cn.cp.lib.block.entity;

import cn.cp.lib.init.CpLibModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// the reactor core's inventory: the modules it applies
public class ReactorCoreBlockEntity extends RandomizableContainerBlockEntity {
	public ReactorCoreBlockEntity(BlockPos position, BlockState state) {
		super(CpLibModBlockEntities.REACTOR_CORE.get(), position, state);
	}

	@Override
	public int getContainerSize() {
		// Nine slots, indexed 0 to 8; the example places its module in slot 0.
		return 9;
	}
}
