/*
 * Uses an embryo shard stack to grow crops in a 16-block line next to a position. The crop tag is
 * derived from the shard's registry name, and the line's start and length come from the direction.
 * Each matching crop younger than age 7 is grown once, gets composter particles and uses up one
 * item. The returned copy of the stack holds what is left.
 */
package cn.cp.lib.procedures;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class ShardShootRipeningProcedure {
	public static ItemStack execute(LevelAccessor world, double x, double y, double z, Direction direction, ItemStack itemstack) {
		if (direction == null)
			return ItemStack.EMPTY;
		String objectTag = "";
		boolean stopThisTime = false;
		ItemStack returnStack = ItemStack.EMPTY;
		double setX = 0;
		double sx = 0;
		double sz = 0;
		double nameLocation = 0;
		double zRepeat = 0;
		double setZ = 0;
		double xRepeat = 0;
		double stackNum = 0;
		// Takes the part of the item key between a 7-character prefix and "_embryo_shard", so
		// "cp_lib:foo_embryo_shard" would map to the tag cp_lib:crop_dimension_foo.
		nameLocation = BuiltInRegistries.ITEM.getKey(itemstack.getItem()).toString().indexOf("_embryo_shard", 0);
		if (nameLocation > 0) {
			objectTag = "cp_lib:crop_dimension_" + BuiltInRegistries.ITEM.getKey(itemstack.getItem()).toString().substring(7, (int) nameLocation);
		}
		setX = 0;
		setZ = 0;
		xRepeat = 1;
		zRepeat = 1;
		// For EAST the scan covers x+16 down to x+1, and for WEST x-1 down to x-16, since the
		// offset decreases each step; NORTH and SOUTH do the same along z. Any other direction
		// leaves a single check at the position itself.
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
		returnStack = (itemstack).copy();
		stackNum = itemstack.getCount();
		stopThisTime = false;
		sx = setX;
		for (int index0 = 0; index0 < (int) (xRepeat); index0++) {
			sz = setZ;
			for (int index1 = 0; index1 < (int) (zRepeat); index1++) {
				// Only the shard's matching crop type below age 7 qualifies; a block with no age
				// property reads as -1 and also qualifies.
				if (world.getBlockState(BlockPos.containing(x + sx, y, z + sz)).is(BlockTags.create(Identifier.parse(objectTag.toLowerCase(Locale.ENGLISH)))) && (getPropertyByName(world.getBlockState(BlockPos.containing(x + sx, y, z + sz)), "age") instanceof IntegerProperty _prop ? world.getBlockState(BlockPos.containing(x + sx, y, z + sz)).getValue(_prop) : -1) <= 6) {
					// Once the shard runs out the result becomes air, but the scan goes on and the
					// count written at the end is zero either way.
					if (stackNum == 0) {
						returnStack = new ItemStack(Blocks.AIR).copy();
						break;
					}
					CropGrowingProcedure.execute(world, x + sx, y, z + sz, (world.getBlockState(BlockPos.containing(x + sx, y, z + sz))));
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.COMPOSTER, x + sx + 0.2, y + 0.3, z + sz + 0.8, 3, 0, 0.1, 0.1, 0.1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.COMPOSTER, x + sx + 0.2, y + 0.3, z + sz + 0.2, 3, 0.1, 0.1, 0, 0.1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.COMPOSTER, x + sx + 0.8, y + 0.3, z + sz + 0.2, 3, 0.1, 0.1, 0, 0.1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.COMPOSTER, x + sx + 0.8, y + 0.3, z + sz + 0.8, 3, 0, 0.1, 0.1, 0.1);
					stackNum = stackNum - 1;
				}
				sz = sz - 1;
			}
			sx = sx - 1;
		}
		// The returned stack keeps the original item and data but with the reduced count: a stack
		// of 5 that grows 3 crops comes back as 2.
		returnStack.setCount((int) (stackNum));
		return returnStack;
	}

	private static Property<?> getPropertyByName(BlockState state, String name) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(name))
				return property;
		}
		return null;
	}
}
