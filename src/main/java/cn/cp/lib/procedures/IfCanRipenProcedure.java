/*
 * Decides whether an embryo shard item has a matching crop to act on. The item's registry key is
 * turned into a block tag. The code then walks a line of up to 16 blocks from the position in the
 * given direction, and returns true at the first tagged block whose age is at most 6.
 */
package cn.cp.lib.procedures;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class IfCanRipenProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, Direction direction, ItemStack itemstack) {
		// A null direction returns false before anything is scanned.
		if (direction == null)
			return false;
		boolean HasCompatibleCrop = false;
		String objectTag = "";
		double sx = 0;
		double setX = 0;
		double setZ = 0;
		double sz = 0;
		double xRepeat = 0;
		double zRepeat = 0;
		double nameLocation = 0;
		HasCompatibleCrop = false;
		// For a key such as cp_lib:abc_embryo_shard, the suffix starts at 10. substring(7, 10)
		// skips the seven characters of cp_lib: and yields abc, giving the tag
		// cp_lib:crop_dimension_abc.
		nameLocation = (BuiltInRegistries.ITEM.getKey((itemstack).getItem()).toString()).indexOf("_embryo_shard", 0);
		if (nameLocation > 0) {
			objectTag = "cp_lib:crop_dimension_" + (BuiltInRegistries.ITEM.getKey((itemstack).getItem()).toString()).substring(7, (int) (nameLocation));
		}
		setX = 0;
		setZ = 0;
		xRepeat = 1;
		zRepeat = 1;
		// EAST scans x offsets 16 down to 1 and WEST scans -1 down to -16, both at z offset 0.
		// SOUTH and NORTH do the same along z. UP and DOWN leave both counts at 1, so only the
		// position itself is checked.
		if (direction == Direction.EAST) {
			setX = 16;
			xRepeat = 16;
		} else if (direction == Direction.WEST) {
			setX = -1;
			xRepeat = 16;
		} else if (direction == Direction.SOUTH) {
			setZ = 16;
			zRepeat = 16;
		} else if (direction == Direction.NORTH) {
			setZ = -1;
			zRepeat = 16;
		}
		sx = setX;
		for (int index0 = 0; index0 < (int) xRepeat; index0++) {
			sz = setZ;
			for (int index1 = 0; index1 < (int) zRepeat; index1++) {
				// Only the starting y level is searched. A tagged block with no age property reads
				// -1 and also counts.
				if (world.getBlockState(BlockPos.containing((x + sx), y, (z + sz))).is(BlockTags.create(Identifier.parse(objectTag.toLowerCase(Locale.ENGLISH)))) && (getPropertyByName(world.getBlockState(BlockPos.containing((x + sx), y, (z + sz))), "age") instanceof IntegerProperty _getip15
						? world.getBlockState(BlockPos.containing((x + sx), y, (z + sz))).getValue(_getip15)
						: -1) <= 6) {
					HasCompatibleCrop = true;
					// This leaves only the z loop. For EAST and WEST the x loop keeps going, but
					// the flag stays true.
					break;
				}
				sz = sz - 1;
			}
			sx = sx - 1;
		}
		return HasCompatibleCrop;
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
