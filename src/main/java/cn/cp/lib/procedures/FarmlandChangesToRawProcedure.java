/*
 * Turns a farmland back into its raw block. The block's registry id is looked up in the level's
 * farmland_mappings, and when an entry exists, the block at the position is replaced with the
 * mapped block's default state. In FarmlandTest, a dry andesite farmland becomes
 * minecraft:andesite; when the id has no entry, the world is left unchanged.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.network.CpLibModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class FarmlandChangesToRawProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		String rawBlock = GetMappingValueProcedure.execute(CpLibModVariables.MapVariables.get(world).farmland_mappings, BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString());
		if (!rawBlock.isEmpty()) {
			// BlockPos.containing floors the double coordinates, and flag 3 notifies neighbours
			// and clients.
			world.setBlock(BlockPos.containing(x, y, z), BuiltInRegistries.BLOCK.getValue(Identifier.parse(rawBlock)).defaultBlockState(), 3);
		}
	}
}
