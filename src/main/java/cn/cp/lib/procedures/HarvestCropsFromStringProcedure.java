/*
 * Gives the harvest for a block state by looking its id up in the static common_crop_mappings,
 * which are not per level. If there is no entry, the result is ItemStack.EMPTY. Otherwise it is
 * one item of the mapped product, smelted when smelt is true and the level has a recipe for it.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.network.CpLibModVariables;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class HarvestCropsFromStringProcedure {
	public static ItemStack execute(LevelAccessor world, BlockState blockstate, boolean smelt) {
		String product = GetMappingValueProcedure.execute(CpLibModVariables.common_crop_mappings, BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString());
		if (product.isEmpty())
			return ItemStack.EMPTY;
		// The new stack holds a count of one, so every harvest through this path yields a single
		// item.
		return SmeltIfRequiredProcedure.execute(world, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(product))), smelt);
	}
}
