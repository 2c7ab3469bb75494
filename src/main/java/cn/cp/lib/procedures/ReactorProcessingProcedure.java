/*
 * Runs one cycle of a crop-processing block at x, y, z. It first reads the item slots of that
 * block to find which modules are present, optionally wearing each slot by one durability point.
 * It then scans a box around the block whose size comes from configured ranges and the given
 * level. Young crops are grown and ripe ones are harvested, reset to age 1 and dropped.
 * Agriculture-tagged or configured custom crops are handled by separate procedures. Each harvest
 * adds to a count that sets the size of one experience orb spawned at the end.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.configuration.CropariumConfigConfiguration;
import cn.cp.lib.init.CpLibModItems;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.extensions.ILevelExtension;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemUtil;

public class ReactorProcessingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, double level) {
		ItemStack drop = ItemStack.EMPTY;
		BlockState iterateBlock = Blocks.AIR.defaultBlockState();
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double harvestedCropCount = 0;
		double dropNum = 0;
		double dHorizontal = 0;
		double dVertical = 0;
		double sn = 0;
		double XPModuleCount = 0;
		double slot = 0;
		boolean hasAgriculureModule = false;
		boolean hasSmeltingModule = false;
		boolean hasGatherModule = false;
		boolean isAgriculturalCrop = false;
		dropNum = 1;
		drop = new ItemStack(Blocks.AIR).copy();
		hasAgriculureModule = false;
		hasSmeltingModule = false;
		XPModuleCount = 0;
		hasGatherModule = false;
		// Zero slots when the block exposes no item capability, which skips module detection and
		// leaves every flag at its default.
		sn = getBlockInventorySlotCount(world, BlockPos.containing(x, y, z));
		slot = 0;
		for (int index0 = 0; index0 < (int) (sn); index0++) {
			if (itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) slot).copy().getItem() == CpLibModItems.FORTUNE_REACTOR_MODULE.get()) {
				// Mth.nextInt is inclusive at both ends, so each fortune slot has a one-in-three
				// chance to add one extra drop; two fortune slots give a total of 1 to 3 drops per
				// harvest.
				if (Mth.nextInt(RandomSource.create(), 0, 2) == 0) {
					dropNum = dropNum + 1;
				}
			} else if (itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) slot).copy().getItem() == CpLibModItems.AGRICULTURE_REACTOR_MODULE.get()) {
				hasAgriculureModule = true;
			} else if (itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) slot).copy().getItem() == CpLibModItems.AUTOSMELTING_REACTOR_MODULE.get()) {
				hasSmeltingModule = true;
			} else if (itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) slot).copy().getItem() == CpLibModItems.XP_REACTOR_MODULE.get()) {
				XPModuleCount = XPModuleCount + 1;
			} else if (itemFromBlockInventory(world, BlockPos.containing(x, y, z), (int) slot).copy().getItem() == CpLibModItems.AUTOGATHER_REACTOR_MODULE.get()) {
				hasGatherModule = true;
			}
			// Wear is applied per slot whatever that slot holds, and only on a server level whose
			// block entity is a Container.
			if (CropariumConfigConfiguration.REACTOR_CONSUME_MODULE_DURABILITY.get() && (world instanceof ServerLevel _level && _level.getBlockEntity(BlockPos.containing(x, y, z)) instanceof Container _container)) {
				_container.getItem((int) slot).hurtAndBreak(1, _level, null, _stkprov -> {
				});
			}
			slot = slot + 1;
		}
		harvestedCropCount = 0;
		// The config values are clamped to 1..12 horizontally and 1..6 vertically before the level
		// scales them.
		dHorizontal = ReactorRangeCalculateProcedure.execute(Math.max(1, Math.min(12, CropariumConfigConfiguration.REACTOR_HORIZONTAL_RANGE.get())), level);
		dVertical = ReactorRangeCalculateProcedure.execute(Math.max(1, Math.min(6, CropariumConfigConfiguration.REACTOR_VERTICAL_RANGE.get())), level);
		// Offsets count down from +d to -d, so a range of 2 visits 5 positions per axis, 125
		// blocks in all.
		sx = dHorizontal;
		for (int index1 = 0; index1 < (int) (dHorizontal * 2 + 1); index1++) {
			sy = dVertical;
			for (int index2 = 0; index2 < (int) (dVertical * 2 + 1); index2++) {
				sz = dHorizontal;
				for (int index3 = 0; index3 < (int) (dHorizontal * 2 + 1); index3++) {
					iterateBlock = world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz));
					if (iterateBlock.is(BlockTags.create(Identifier.parse("cp_lib:crops")))) {
						// A crop with no age property reads as -1 and so is always treated as
						// still growing.
						if ((getPropertyByName(iterateBlock, "age") instanceof IntegerProperty _prop ? iterateBlock.getValue(_prop) : -1) <= 6) {
							CropGrowingProcedure.execute(world, x + sx, y + sy, z + sz, (world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz))));
							if (world instanceof ServerLevel _level)
								_level.sendParticles(ParticleTypes.COMPOSTER, x + sx + 0.5, y + sy, z + sz + 0.5, 10, 0, 0.3, 0, 0.1);
						} else {
							// With two or more XP modules no drop is produced; the crop is still
							// reset and counted, so the yield goes entirely into experience.
							if (XPModuleCount <= 1) {
								drop = HarvestCropsFromStringProcedure.execute(world, iterateBlock, hasSmeltingModule).copy();
							}
							{
								BlockPos _bp = BlockPos.containing(x + sx, y + sy, z + sz);
								BlockState _bs = world.getBlockState(_bp);
								// Resetting to age 1 instead of removing the block keeps the crop
								// in place for regrowth, and only happens when 1 is a legal age.
								if (_bs.getBlock().getStateDefinition().getProperty("age") instanceof IntegerProperty _property && _property.getPossibleValues().contains(1))
									world.setBlock(_bp, (_bs.setValue(_property, 1)), 3);
							}
							harvestedCropCount = harvestedCropCount + 1;
						}
					} else if (hasAgriculureModule) {
						isAgriculturalCrop = iterateBlock.is(BlockTags.create(Identifier.parse("cp_lib:crop_dimension_agriculture")));
						// The loop stops as soon as a match is found, whether from the tag check
						// or from an earlier entry.
						for (String stringiterator : CropariumConfigConfiguration.CUSTOM_CROP.get()) {
							if (isAgriculturalCrop)
								break;
							if (BuiltInRegistries.BLOCK.getKey(iterateBlock.getBlock()).toString().equals(stringiterator)) {
								isAgriculturalCrop = true;
							}
						}
						if (isAgriculturalCrop) {
							drop = NormalAgricuturalCropHandlingProcedure.execute(world, x + sx, y + sy, z + sz, hasSmeltingModule).copy();
							// A harvest counts only when the handler returned a real item, unlike
							// the tagged-crop path above, which counts every ripe crop.
							if ((Blocks.AIR.asItem()) != (drop).getItem()) {
								harvestedCropCount = harvestedCropCount + 1;
							}
						} else if (iterateBlock.is(BlockTags.create(Identifier.parse("cp_lib:crop_dimension_agriculture_stack")))) {
							drop = StackAgricuturalCropHandlingProcedure.execute(world, x + sx, y + sy, z + sz, hasSmeltingModule).copy();
							if ((Blocks.AIR.asItem()) != (drop).getItem()) {
								harvestedCropCount = harvestedCropCount + 1;
							}
						}
					}
					// This check runs for every scanned block, so whatever drop the branches above
					// produced for this position is spawned here.
					if ((Blocks.AIR.asItem()) != (drop).getItem() && XPModuleCount <= 1) {
						if (hasGatherModule) {
							for (int index4 = 0; index4 < (int) (dropNum); index4++) {
								if (world instanceof ServerLevel _level)
									_level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, LevelBasedPermissionSet.OWNER, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
											"summon item " + (x + 0.5) + " " + (y + 1) + " " + (z + 0.5) + " {Item:{id:\"" + BuiltInRegistries.ITEM.getKey((drop).getItem()).toString() + "\",Count:1b},Motion:[0.0d,0.8d,0.0d]}");
							}
						} else {
							for (int index5 = 0; index5 < (int) (dropNum); index5++) {
								if (world instanceof ServerLevel _level) {
									// Each entity gets its own copy of the stack so the spawned
									// items never share one instance.
									ItemEntity entityToSpawn = new ItemEntity(_level, x + sx, y + sy, z + sz, drop.copy());
									entityToSpawn.setPickUpDelay(10);
									_level.addFreshEntity(entityToSpawn);
								}
							}
						}
						// Clearing the drop after spawning stops the same item from being spawned
						// again at the next scanned position.
						drop = new ItemStack(Blocks.AIR).copy();
					}
					sz = sz - 1;
				}
				sy = sy - 1;
			}
			sx = sx - 1;
		}
		// The orb value is the count times (modules + 1) squared: 3 harvests with 2 XP modules
		// give 3 * 9 = 27.
		if (harvestedCropCount > 0 && world instanceof ServerLevel _level)
			_level.addFreshEntity(new ExperienceOrb(_level, x + 0.5, (y + 1), z + 0.5, (int) (harvestedCropCount * Math.pow((XPModuleCount + 1), 2))));
	}
	private static int getBlockInventorySlotCount(LevelAccessor world, BlockPos pos) {
	    if (world instanceof ILevelExtension levelExtension) {
	        ResourceHandler<ItemResource> itemHandler = levelExtension.getCapability(Capabilities.Item.BLOCK, pos, null);
	        if (itemHandler != null)
	            return itemHandler.size();
	    }
	    return 0;
	}

	/**
	 * Returns an empty stack when the block has no item capability, which never matches any
	 * module.
	 */
	private static ItemStack itemFromBlockInventory(LevelAccessor world, BlockPos pos, int slot) {
	    if (world instanceof ILevelExtension levelExtension) {
	        ResourceHandler<ItemResource> itemHandler = levelExtension.getCapability(Capabilities.Item.BLOCK, pos, null);
	        if (itemHandler != null)
	            return ItemUtil.getStack(itemHandler, slot);
	    }
	    return ItemStack.EMPTY;
	}
	/**
	 * Returns null when the state has no property of that name, which callers turn into the -1
	 * fallback.
	 */
	private static Property<?> getPropertyByName(BlockState state, String name) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(name))
				return property;
		}
		return null;
	}
}
