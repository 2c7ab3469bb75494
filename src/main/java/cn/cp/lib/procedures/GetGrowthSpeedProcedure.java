/*
 * Computes the crop growth speed score from the surroundings without rolling for growth or
 * changing the world. The score is a soil term, plus a farmland-around term, plus a base of 22.
 * These use the same formula as the growth procedures, so the result matches the Speed they feed
 * into their chance.
 */
package cn.cp.lib.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class GetGrowthSpeedProcedure {
	public static double execute(LevelAccessor world, double x, double y, double z) {
		double dSpeed_moist = 0;
		double dSpeed_farmlandAround = 0;
		double Speed = 0;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double farmland_count = 0;
		double farmland_moist_count = 0;
		// A moisture of 1 or more on the block below adds 24. Anything else, including a block
		// with no moisture property, subtracts 3.
		if ((getPropertyByName(world.getBlockState(BlockPos.containing(x, (y - 1), z)), "moisture") instanceof IntegerProperty _getip175 ? world.getBlockState(BlockPos.containing(x, (y - 1), z)).getValue(_getip175) : -1) >= 1) {
			dSpeed_moist = 8 * 3;
		} else {
			dSpeed_moist = -1 * 3;
		}
		sx = -1;
		farmland_count = 0;
		farmland_moist_count = 0;
		// Scans offsets -1 to 1 on each axis, which covers the soil directly below, the position
		// itself and the layer above.
		for (int index0 = 0; index0 < 3; index0++) {
			sy = -1;
			for (int index1 = 0; index1 < 3; index1++) {
				sz = -1;
				for (int index2 = 0; index2 < 3; index2++) {
					if (world.getBlockState(BlockPos.containing((x + sx), (y + sy), (z + sz))).is(BlockTags.create(Identifier.parse("cp_lib:farmlands")))) {
						if ((getPropertyByName(world.getBlockState(BlockPos.containing((x + sx), (y + sy), (z + sz))), "moisture") instanceof IntegerProperty _getip193
								? world.getBlockState(BlockPos.containing((x + sx), (y + sy), (z + sz))).getValue(_getip193)
								: -1) >= 1) {
							farmland_moist_count = farmland_moist_count + 1;
						} else {
							farmland_count = farmland_count + 1;
						}
					}
					sz = sz + 1;
				}
				sy = sy + 1;
			}
			sx = sx + 1;
		}
		// Once 18 or more tagged blocks surround the position, the term becomes 2 * moist + 18,
		// topping out at 54 when 18 or more are moist.
		if ((farmland_count + farmland_moist_count) >= 18) {
			if (farmland_moist_count >= 18) {
				dSpeed_farmlandAround = 18 * 3;
			} else {
				dSpeed_farmlandAround = farmland_moist_count * 3 + 18 - farmland_moist_count;
			}
		} else {
			dSpeed_farmlandAround = farmland_count + farmland_moist_count * 3;
		}
		// The result ranges from 19, with no moist soil and no farmland, to 100, with moist soil
		// and 18 moist neighbours (24 + 54 + 22).
		Speed = dSpeed_moist + dSpeed_farmlandAround + 1 * 22;
		return Speed;
	}

	private static Property<?> getPropertyByName(BlockState blockState, String name) {
		for (Property<?> prop : blockState.getProperties()) {
			if (prop.getName().equals(name)) {
				return prop;
			}
		}
		return null;
	}
}
