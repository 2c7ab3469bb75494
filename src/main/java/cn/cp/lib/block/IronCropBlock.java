package cn.cp.lib.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

// grows only when the farmland under it, a reactor core or an embryo shard gives it a growth step
public class IronCropBlock extends Block {
	/**
	 * Ages run 0 to 7. The harvest procedures treat the top value, 7, as ripe.
	 */
	public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

	public IronCropBlock(BlockBehaviour.Properties properties) {
		// There are no random ticks, so the crop never grows by itself.
		super(properties);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		builder.add(AGE);
	}
}
