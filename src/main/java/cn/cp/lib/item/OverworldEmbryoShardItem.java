/*
 * The embryo shard item, which also registers a dispenser behaviour for itself during common
 * setup. When fired, the behaviour asks IfCanRipenProcedure whether something in the facing
 * direction can ripen. Only if it can does ShardShootRipeningProcedure produce the stack to
 * return; otherwise the untouched copy goes back.
 */
package cn.cp.lib.item;

import cn.cp.lib.init.CpLibModItems;
import cn.cp.lib.procedures.IfCanRipenProcedure;
import cn.cp.lib.procedures.ShardShootRipeningProcedure;

import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.DispenserBlock;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

@EventBusSubscriber
public class OverworldEmbryoShardItem extends Item {
	public OverworldEmbryoShardItem(Item.Properties properties) {
		super(properties);
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// This has to wait for common setup, because the holder's get() needs the item to be
		// registered already.
		DispenserBlock.registerBehavior(CpLibModItems.OVERWORLD_EMBRYO_SHARD.get(), new OptionalDispenseItemBehavior() {
			public ItemStack execute(BlockSource blockSource, ItemStack stack) {
				// The procedures work on a copy, and whatever stack is returned is what remains in
				// the dispenser slot.
				ItemStack itemstack = stack.copy();
				LevelAccessor world = blockSource.level();
				int x = blockSource.pos().getX();
				int y = blockSource.pos().getY();
				int z = blockSource.pos().getZ();
				Direction direction = blockSource.state().getValue(DispenserBlock.FACING);
				// The success flag decides which sound and effect the dispenser plays, and it also
				// gates the ripening call on the next line.
				this.setSuccess(IfCanRipenProcedure.execute(world, x, y, z, direction, itemstack));
				if (this.isSuccess())
					itemstack = ShardShootRipeningProcedure.execute(world, x, y, z, direction, itemstack);
				return itemstack;
			}
		});
	}
}
