// Stand-in for Minecraft's DispenseItemBehavior: what a dispenser does with an item; it returns what stays in the slot.
package net.minecraft.core.dispenser;

import net.minecraft.world.item.ItemStack;

public interface DispenseItemBehavior {
	ItemStack dispense(BlockSource source, ItemStack stack);
}
