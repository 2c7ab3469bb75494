// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
	private final Block legacyBlock;

	public FluidState(Block legacyBlock) {
		this.legacyBlock = legacyBlock;
	}

	/**
	 * Gives the default state, without the fluid level Minecraft's version sets.
	 */
	public BlockState createLegacyBlock() {
		return legacyBlock.defaultBlockState();
	}
}
