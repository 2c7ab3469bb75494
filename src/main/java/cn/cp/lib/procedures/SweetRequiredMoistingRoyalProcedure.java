/*
 * Updates royal farmland at x, y, z. After a tagged crop above is processed, only blocks whose id
 * contains "_farmland" go on. The same nine by two by nine box is then searched for royal jelly
 * fluid. If jelly is found, the block becomes the moist S honeycomb farmland with its shared
 * properties kept. If not, the whole decision passes to SweetRequiredMoistingProcedure.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.init.CpLibModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class SweetRequiredMoistingRoyalProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) 
	{double sx=0,sy=0,sz=0,nameLocation=0,step=0;
	boolean found=false,nameOK=false;
	if (world.getBlockState(BlockPos.containing((x), (y+1), (z))).is(BlockTags.create(Identifier.parse("cp_lib:crops")))) 
	{
		CropGrowingProcedure.execute(world,x,(y+1),z,world.getBlockState(BlockPos.containing((x), (y+1), (z))));
	}
	nameOK=true;
	nameLocation=BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland_moist",0);
	if(nameLocation>0)
		{
		}
	else
	{
		nameLocation=BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland",0);
		if(nameLocation>0)
		{
		}
		else
		{
			nameOK=false;
		}
	}
	if(nameOK==true)
	{
		found=false;
		sx=-4;//loop x-
		for (int ix = 0; ix < 9; ix++) {
			sy=0;//loop y
			for (int iy = 0; iy < 2; iy++) {
				sz=-4;//loop z-
				for (int iz = 0; iz < 9; iz++) {
					// An unregistered royal jelly id resolves to air. Requiring the fluid's block
					// to be non-air keeps empty positions from matching in that case.
					if((BuiltInRegistries.BLOCK.getValue(Identifier.parse("the_bumblezone:royal_jelly_fluid_block")) == world.getFluidState(BlockPos.containing((x+sx), (y+sy), (z+sz))).createLegacyBlock().getBlock())&&(Blocks.AIR!=world.getFluidState(BlockPos.containing((x+sx), (y+sy), (z+sz))).createLegacyBlock().getBlock()))
					{
						found=true;
						break;
					}
					sz=sz+1;
				}
				sy=sy+1;
			}
			sx=sx+1;
		}
		if(found==true)
		{
			// A block that is already the target is left as it is, so no block update is issued
			// for it.
			if(blockstate.getBlock()!=CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST_S.get())
			{
				{
					BlockPos _pos = BlockPos.containing(x, y, z);
					BlockState _bs = CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST_S.get().defaultBlockState();
					BlockState _bso = world.getBlockState(_pos);
					//carry matching properties over to the new state
					for (Property<?> _propertyOld : _bso.getProperties()) {
						Property _property = _bs.getBlock().getStateDefinition().getProperty(_propertyOld.getName());
						if (_property != null && _bs.getValue(_property) != null)
							try {
								_bs = _bs.setValue(_property, (Comparable) _bso.getValue(_propertyOld));
							} catch (Exception e) {
							}
					}
					world.setBlock(_pos, _bs, 3);
				}
			}
		}
		else
		{
			// The sweet procedure passes the block above to CropGrowingProcedure again, so on this
			// path that call happens twice per update.
			SweetRequiredMoistingProcedure.execute(world, x, y, z, blockstate);
		}
		}
	}
}
