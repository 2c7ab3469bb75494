// Stand-in for Minecraft's DispenserBlock: fired, it hands the stack in its first filled slot to the behaviour registered for that item.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class DispenserBlock extends Block implements EntityBlock {
	public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);
	private static final Map<Item, DispenseItemBehavior> DISPENSER_REGISTRY = new HashMap<>();

	public DispenserBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	public static void registerBehavior(ItemLike item, DispenseItemBehavior behavior) {
		DISPENSER_REGISTRY.put(item.asItem(), behavior);
	}

	/**
	 * Takes the first filled slot and leaves unregistered items in place; Minecraft picks a random
	 * filled slot and drops items without a behaviour.
	 */
	public void dispenseFrom(ServerLevel level, BlockState state, BlockPos pos) {
		DispenserBlockEntity dispenser = (DispenserBlockEntity) level.getBlockEntity(pos);
		for (int slot = 0; slot < dispenser.getContainerSize(); slot++) {
			ItemStack stack = dispenser.getItem(slot);
			if (!stack.isEmpty()) {
				DispenseItemBehavior behavior = DISPENSER_REGISTRY.get(stack.getItem());
				if (behavior != null)
					dispenser.setItem(slot, behavior.dispense(new BlockSource(level, pos, state, dispenser), stack));
				return;
			}
		}
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new DispenserBlockEntity(pos, state);
	}
}
