/*
 * Handles one update of a sweet farmland block at x, y, z. It first passes a tagged crop directly
 * above to CropGrowingProcedure. It then reads the block's registry id to tell the moist variant
 * from the dry one, and searches a nine by two by nine box for a sweet source. The block is then
 * swapped by name for the matching moist or dry id, and shared state properties are carried over.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.init.CpLibModBlocks;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class SweetRequiredMoistingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		{
			double sx = 0;
			double sy = 0;
			double sz = 0;
			double nameLocation = 0;
			boolean found = false;
			boolean nameOK = false;
			boolean if_moist = false;
			boolean ChangingRequired = false;
			BlockState ChangedBlock = Blocks.AIR.defaultBlockState();
			BlockState honey = Blocks.AIR.defaultBlockState();
			// The crop is handled before any moisture decision, so it runs whether or not the
			// farmland changes below.
			if (world.getBlockState(BlockPos.containing((x), (y + 1), (z))).is(BlockTags.create(Identifier.parse("cp_lib:crops")))) {
				CropGrowingProcedure.execute(world, x, (y + 1), z, world.getBlockState(BlockPos.containing((x), (y + 1), (z))));
			}
			nameOK = true;
			if_moist = false;
			ChangingRequired = false;
			{
				// indexOf gives -1 when the text is absent, and a match lies after the namespace
				// and colon, so > 0 means found. The moist suffix is tested first because
				// "_farmland" also occurs inside every moist id.
				nameLocation = BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland_moist", 0);
				if (nameLocation > 0) {
					if_moist = true;
				} else {
					nameLocation = BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland", 0);
					if (nameLocation > 0) {
						if_moist = false;
					} else {
						nameOK = false;
						if (world instanceof ServerLevel _level)
							_level.getServer().getPlayerList()
									.broadcastSystemMessage(Component.literal(("Croparium Error 101")), false);
					}
				}
			}
			if (nameOK == true) {
				found = false;
				// x and z run from -4 to +4 and y from 0 to 1, which is 162 positions. The break
				// leaves only the z loop, but found is never reset, so a single hit decides the
				// result.
				sx = -4;
				//loop x-
				for (int ix = 0; ix < 9; ix++) {
					sy = 0;
					//loop y
					for (int iy = 0; iy < 2; iy++) {
						sz = -4;
						//loop z-
						for (int iz = 0; iz < 9; iz++) {
							// An unregistered id yields air from the defaulted block registry.
							// Without the air test below, air would equal the block form of the
							// empty fluid at every position.
							honey = BuiltInRegistries.BLOCK.getValue(Identifier.parse("the_bumblezone:honey_fluid_block")).defaultBlockState();
							if (CpLibModBlocks.EXCESSIVELY_SWEET_WATER.get() == world
									.getBlockState(BlockPos.containing((x + sx), (y + sy), (z + sz))).getBlock()
									|| world.getFluidState(BlockPos.containing((x + sx), (y + sy), (z + sz)))
											.createLegacyBlock().is(BlockTags.create(Identifier.parse("cp_lib:required_by_sweet_farmlands")))
									|| world.getBlockState(BlockPos.containing((x + sx), (y + sy), (z + sz))).is(BlockTags.create(Identifier.parse("cp_lib:required_by_sweet_farmlands")))
									|| ((Blocks.AIR != honey.getBlock()) && honey
											.getBlock() == world.getFluidState(BlockPos.containing((x + sx), (y + sy), (z + sz)))
													.createLegacyBlock()
													.getBlock())) {
								found = true;
								break;
							}
							sz = sz + 1;
						}
						sy = sy + 1;
					}
					sx = sx + 1;
				}
				if (found == true && if_moist == false) {
					ChangingRequired = true;
					// The moist variant is found purely by name: "cp_lib:honeycomb_block_farmland"
					// becomes "cp_lib:honeycomb_block_farmland_moist".
					ChangedBlock = BuiltInRegistries.BLOCK.getValue(Identifier.parse(
							(BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString() + "_moist").toLowerCase(Locale.ENGLISH)))
									.defaultBlockState();
					if (Blocks.AIR == ChangedBlock.getBlock()) {
						if (world instanceof ServerLevel _level)
							_level.getServer().getPlayerList()
									.broadcastSystemMessage(Component.literal("Croparium Error 102"), false);
					}
				} else if (found == false) {
					ChangingRequired = true;
					if (if_moist == true) {
						// nameLocation still holds where "_farmland_moist" starts. For
						// "cp_lib:honeycomb_block_farmland_moist" that is 22, giving
						// "cp_lib:honeycomb_block" plus "_farmland".
						ChangedBlock = BuiltInRegistries.BLOCK
								.getValue(Identifier.parse((BuiltInRegistries.BLOCK.getKey(blockstate.getBlock())
										.toString().substring(0, (int) nameLocation) + "_farmland").toLowerCase(Locale.ENGLISH)))
												.defaultBlockState();
						if (Blocks.AIR == ChangedBlock.getBlock()) {
							if (world instanceof ServerLevel _level)
								_level.getServer().getPlayerList()
										.broadcastSystemMessage(Component.literal("Croparium Error 103"), false);
						}
					} else {
						if (CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND.get() == blockstate
								.getBlock()) {
							ChangedBlock = Blocks.HONEYCOMB_BLOCK.defaultBlockState();
						}
					}
				}
				if (ChangingRequired == true) {
					{
						BlockPos _pos = BlockPos.containing(x, y, z);
						BlockState _bs = ChangedBlock;
						// Properties are read from the state now in the world at the position, not
						// from the blockstate argument.
						BlockState _bso = world.getBlockState(_pos);
						//carry matching properties over to the new state
						for (Property<?> _propertyOld : _bso.getProperties()) {
							// Matching is by property name. A value the new property does not
							// allow throws, and the exception is swallowed, leaving that property
							// at the new block's default.
							Property _property = _bs.getBlock().getStateDefinition().getProperty(_propertyOld.getName());
							if (_property != null && _bs.getValue(_property) != null)
								try {
									_bs = _bs.setValue(_property, (Comparable) _bso.getValue(_propertyOld));
								} catch (Exception e) {
								}
						}
						// Flag 3 notifies neighbours and sends the change to clients.
						world.setBlock(_pos, _bs, 3);
					}
				}
			}
		}
	}
}
