/*
 * Harvests a ripe crop at a position and replants it. The crop's product comes from the level's
 * agriculture_crop_mappings, ripeness is read from its integer "age" property, and the harvested
 * crop is reset to age 0 rather than removed.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.network.CpLibModVariables;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class NormalAgricuturalCropHandlingProcedure {
	// a ripe crop (age at its highest) is set back to age 0 and gives the product that agriculture_crop_mappings names
	public static ItemStack execute(LevelAccessor world, double x, double y, double z, boolean smelt) {
		BlockPos _pos = BlockPos.containing(x, y, z);
		BlockState _bs = world.getBlockState(_pos);
		// The product is looked up first, so a block with no mapping yields nothing, even if it is
		// ripe.
		String product = GetMappingValueProcedure.execute(CpLibModVariables.MapVariables.get(world).agriculture_crop_mappings, BuiltInRegistries.BLOCK.getKey(_bs.getBlock()).toString());
		// Any block with an integer property named "age" qualifies; with an age range of 0 to 15,
		// only age 15 counts as ripe, and age 14 returns air.
		if (!product.isEmpty() && _bs.getBlock().getStateDefinition().getProperty("age") instanceof IntegerProperty _property && _bs.getValue(_property).equals(Collections.max(_property.getPossibleValues()))) {
			// Resetting to 0 instead of removing the crop keeps it planted for the next cycle.
			world.setBlock(_pos, _bs.setValue(_property, 0), 3);
			return SmeltIfRequiredProcedure.execute(world, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(product))), smelt);
		}
		// An air stack is empty, so callers can tell that no harvest happened.
		return new ItemStack(Blocks.AIR);
	}
}
