/*
 * Rates a pyramid-shaped base under a position from 0 to 4 by checking layers in order: a 3x3
 * square one block down, then 5x5 two down, 7x7 three down and 9x9 four down, each centred on x
 * and z. Every block in a layer must carry the cp_lib:reactor_core_base_blocks tag. The result is
 * the number of complete layers counted from the top before the first incomplete one.
 */
package cn.cp.lib.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;

public class ReactorLevelCheckProcedure {
	public static double execute(LevelAccessor world, double x, double y, double z) {
		boolean LackOfMetalBlock = false;
		boolean found = false;
		double level = 0;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		LackOfMetalBlock = false;
		sx = -1;
		// Offsets run from -1 to +1, so the square is 3 blocks wide around the centre; the break
		// only leaves the inner loop, but once the flag is set the level is fixed anyway.
		for (int index0 = 0; index0 < 3; index0++) {
			sz = -1;
			for (int index1 = 0; index1 < 3; index1++) {
				if (!(world.getBlockState(BlockPos.containing(x + sx, y - 1, z + sz)).is(BlockTags.create(Identifier.parse("cp_lib:reactor_core_base_blocks"))))) {
					LackOfMetalBlock = true;
					break;
				}
				sz = sz + 1;
			}
			sx = sx + 1;
		}
		// A gap in the top layer gives 0 without looking further down, so a full lower layer never
		// counts on its own.
		if (LackOfMetalBlock) {
			level = 0;
		} else {
			// Each lower layer widens by one block on every side: the offset start is minus the
			// depth, and the loop count is twice that plus one.
			sx = -2;
			for (int index2 = 0; index2 < 5; index2++) {
				sz = -2;
				for (int index3 = 0; index3 < 5; index3++) {
					if (!(world.getBlockState(BlockPos.containing(x + sx, y - 2, z + sz)).is(BlockTags.create(Identifier.parse("cp_lib:reactor_core_base_blocks"))))) {
						LackOfMetalBlock = true;
						break;
					}
					sz = sz + 1;
				}
				sx = sx + 1;
			}
			if (LackOfMetalBlock) {
				level = 1;
			} else {
				sx = -3;
				for (int index4 = 0; index4 < 7; index4++) {
					sz = -3;
					for (int index5 = 0; index5 < 7; index5++) {
						if (!(world.getBlockState(BlockPos.containing(x + sx, y - 3, z + sz)).is(BlockTags.create(Identifier.parse("cp_lib:reactor_core_base_blocks"))))) {
							LackOfMetalBlock = true;
							break;
						}
						sz = sz + 1;
					}
					sx = sx + 1;
				}
				if (LackOfMetalBlock) {
					level = 2;
				} else {
					sx = -4;
					for (int index6 = 0; index6 < 9; index6++) {
						sz = -4;
						for (int index7 = 0; index7 < 9; index7++) {
							if (!(world.getBlockState(BlockPos.containing(x + sx, y - 4, z + sz)).is(BlockTags.create(Identifier.parse("cp_lib:reactor_core_base_blocks"))))) {
								LackOfMetalBlock = true;
								break;
							}
							sz = sz + 1;
						}
						sx = sx + 1;
					}
					if (LackOfMetalBlock) {
						level = 3;
					} else {
						// All four layers complete, the highest value this method can return.
						level = 4;
					}
				}
			}
		}
		return level;
	}
}
