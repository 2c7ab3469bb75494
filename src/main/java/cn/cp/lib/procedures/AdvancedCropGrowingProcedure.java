/*
 * Gives a crop a chance to advance its age by one, based on the soil under it and the farmland
 * around it. It reads the moisture of the block below, counts tagged farmland in the 3x3x3 cube
 * centred on the crop, and combines both into a speed score. That score becomes a chance, which is
 * scaled by the configured growth factor before a single random roll. A successful roll is written
 * to the block currently at the position, using the age read from the passed state.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.configuration.CropariumConfigConfiguration;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class AdvancedCropGrowingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		double Speed = 0;
		double sx = 0;
		double sy = 0;
		double dSpeed_farmlandAround = 0;
		double sz = 0;
		double farmland_moist_count = 0;
		double farmland_count = 0;
		double dSpeed_moist = 0;
		double chance = 0;
		// Crops older than 14 stop here. A state with no integer age reads as -1 and passes.
		if (!((getPropertyByName(blockstate, "age") instanceof IntegerProperty _getip ? blockstate.getValue(_getip) : -1) <= 14)) {
			return;
		}
		// Moist soil below adds 24. Dry soil, or a block with no moisture property, subtracts 3.
		if ((getPropertyByName(world.getBlockState(BlockPos.containing(x, (y - 1), z)), "moisture") instanceof IntegerProperty _getip58 ? world.getBlockState(BlockPos.containing(x, (y - 1), z)).getValue(_getip58) : -1) >= 1) {
			dSpeed_moist = 8 * 3;
		} else {
			dSpeed_moist = -1 * 3;
		}
		sx = -1;
		farmland_count = 0;
		farmland_moist_count = 0;
		// The cube includes the soil block directly below and the crop's own position, so soil
		// under the crop is counted here as well.
		for (int index0 = 0; index0 < 3; index0++) {
			sy = -1;
			for (int index1 = 0; index1 < 3; index1++) {
				sz = -1;
				for (int index2 = 0; index2 < 3; index2++) {
					if (world.getBlockState(BlockPos.containing((x + sx), (y + sy), (z + sz))).is(BlockTags.create(Identifier.parse("cp_lib:farmlands")))) {
						if ((getPropertyByName(world.getBlockState(BlockPos.containing((x + sx), (y + sy), (z + sz))), "moisture") instanceof IntegerProperty _getip76
								? world.getBlockState(BlockPos.containing((x + sx), (y + sy), (z + sz))).getValue(_getip76)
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
		if ((farmland_count + farmland_moist_count) >= 18) {
			if (farmland_moist_count >= 18) {
				dSpeed_farmlandAround = 18 * 3;
			} else {
				// With 10 moist and 8 dry neighbours the total reaches 18, giving 10*3 + 18 - 10 =
				// 38. Below 18 in total, each moist block counts 3 and each dry one counts 1.
				dSpeed_farmlandAround = farmland_moist_count * 3 + 18 - farmland_moist_count;
			}
		} else {
			dSpeed_farmlandAround = farmland_count + farmland_moist_count * 3;
		}
		Speed = dSpeed_moist + dSpeed_farmlandAround + 1 * 22;
		// Moist soil below that is the only farmland gives Speed 24 + 3 + 22 = 49, so the chance
		// is 1 - (20/49)^2 ≈ 0.83. A score of 20 or less gives zero or a negative chance, so no
		// growth.
		chance = 1 - Math.pow(20 / Speed, 2);
		// The divisor is the configured factor floored at 1, so a larger factor gives a smaller
		// multiplier.
		if (Math.random() < chance * (10 / Math.max((CropariumConfigConfiguration.CROP_GROWTH_SPEED_FACTOR.get()), 1))) {
			{
				int _value = (getPropertyByName(blockstate, "age") instanceof IntegerProperty _getip102 ? blockstate.getValue(_getip102) : -1) + 1;
				{
					BlockPos _pos = BlockPos.containing(x, y, z);
					BlockState _bs = world.getBlockState(_pos);
					// The write happens only if the block now at the position has an integer age
					// whose range contains the new value. Flag 3 notifies neighbours and sends the
					// change to clients.
					if (_bs.getBlock().getStateDefinition().getProperty("age") instanceof IntegerProperty _property && _property.getPossibleValues().contains(_value))
						world.setBlock(_pos, _bs.setValue(_property, _value), 3);
				}
			}
		}
	}

	/**
	 * Returns the state's property with this exact name by linear search, or null. The callers'
	 * instanceof checks turn null into -1.
	 */
	private static Property<?> getPropertyByName(BlockState blockState, String name) {
		for (Property<?> prop : blockState.getProperties()) {
			if (prop.getName().equals(name)) {
				return prop;
			}
		}
		return null;
	}
}
