/*
 * Runs one tick of a farmland block that needs a specific nearby block to stay moist. It first
 * gives any tagged crop above a growth roll. It then searches a 9x2x9 box for the dragon breath
 * block, or for a block or fluid in the required tag. Moisture rises by one when something is
 * found and falls by one when nothing is. Dry farmland with nothing found is passed to
 * FarmlandChangesToRawProcedure. Portal particles mark farmland that was moist.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.init.CpLibModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class EndRequiredMoistingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		double sx = 0;
		double sy = 0;
		double sz = 0;
		boolean found = false;
		if (world.getBlockState(BlockPos.containing(x, (y + 1), z)).is(BlockTags.create(Identifier.parse("cp_lib:crops")))) {
			// The crop is grown before moisture changes, so it scores against the farmland's
			// current moisture.
			CropGrowingProcedure.execute(world, x, (y + 1), z, world.getBlockState(BlockPos.containing(x, (y + 1), z)));
		}
		found = false;
		sx = -4;
		// x and z offsets run from -4 to 4 and y from 0 to 1, so the layer below the farmland is
		// never searched.
		for (int index0 = 0; index0 < 9; index0++) {
			sy = 0;
			for (int index1 = 0; index1 < 2; index1++) {
				sz = -4;
				for (int index2 = 0; index2 < 9; index2++) {
					// Fluids are matched through their legacy block form, so a fluid in the tag
					// counts the same as a block.
					if (CpLibModBlocks.DRAGON_BREATH.get() == world.getBlockState(BlockPos.containing((x + sx), (y + sy), (z + sz))).getBlock()
							|| world.getFluidState(BlockPos.containing((x + sx), (y + sy), (z + sz))).createLegacyBlock().is(BlockTags.create(Identifier.parse("cp_lib:required_by_end_farmlands")))
							|| world.getBlockState(BlockPos.containing((x + sx), (y + sy), (z + sz))).is(BlockTags.create(Identifier.parse("cp_lib:required_by_end_farmlands")))) {
						found = true;
						// This ends only the z loop. The outer loops keep scanning, but found is
						// never reset, so one match decides the result.
						break;
					}
					sz = sz + 1;
				}
				sy = sy + 1;
			}
			sx = sx + 1;
		}
		if (found) {
			// Moisture can climb to 7 at most. The write also needs the new value to be within the
			// live block's range.
			if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _getip87 ? blockstate.getValue(_getip87) : -1) <= 6) {
				{
					int _value = (getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _getip88 ? blockstate.getValue(_getip88) : -1) + 1;
					{
						BlockPos _pos = BlockPos.containing(x, y, z);
						BlockState _bs = world.getBlockState(_pos);
						if (_bs.getBlock().getStateDefinition().getProperty("moisture") instanceof IntegerProperty _property && _property.getPossibleValues().contains(_value))
							world.setBlock(_pos, _bs.setValue(_property, _value), 3);
					}
				}
			}
		} else {
			// With nothing found, moisture drops by one per call until it reaches zero.
			if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _getip91 ? blockstate.getValue(_getip91) : -1) >= 1) {
				{
					int _value = (getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _getip92 ? blockstate.getValue(_getip92) : -1) - 1;
					{
						BlockPos _pos = BlockPos.containing(x, y, z);
						BlockState _bs = world.getBlockState(_pos);
						if (_bs.getBlock().getStateDefinition().getProperty("moisture") instanceof IntegerProperty _property && _property.getPossibleValues().contains(_value))
							world.setBlock(_pos, _bs.setValue(_property, _value), 3);
					}
				}
			} else {
				// A state with no moisture property reads -1 and fails both tests, so it is left
				// untouched.
				if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _getip95 ? blockstate.getValue(_getip95) : -1) == 0) {
					FarmlandChangesToRawProcedure.execute(world, x, y, z, blockstate);
				}
			}
		}
		// Checks the state passed in, so particles reflect moisture before this call's update.
		// Effects are only sent from a ServerLevel, as two bursts of four particles at each of two
		// opposite corners above the block.
		if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _getip97 ? blockstate.getValue(_getip97) : -1) >= 1) {
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.PORTAL, x + 0.2, y + 1, z + 0.8, 4, 0, 0, 0, 0.1);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.PORTAL, x + 0.2, y + 1, z + 0.8, 4, 0, 0, 0, 0.1);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.PORTAL, x + 0.8, y + 1, z + 0.2, 4, 0, 0, 0, 0.1);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.PORTAL, x + 0.8, y + 1, z + 0.2, 4, 0, 0, 0, 0.1);
		}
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
