/*
 * Updates water farmland at x, y, z by stepping its integer "moisture" property. A tagged crop
 * above is processed first, then a nine by two by nine box is searched for water. If water is
 * found, moisture rises by one; if not, it falls by one. A block already at zero goes to
 * FarmlandChangesToRawProcedure. Each call moves at most one step.
 */
package cn.cp.lib.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class WaterRequiredMoistingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate)
    {
		double sx=0,sy=0,sz=0;
        boolean found=false;
		if (world.getBlockState(BlockPos.containing((x), (y + 1), (z))).is(BlockTags.create(Identifier.parse("cp_lib:crops")))) {
            CropGrowingProcedure.execute(world, x, (y + 1), z, world.getBlockState(BlockPos.containing((x), (y + 1), (z))));
        }
        {
        	found=false;
        	sx=-4;//loop x-

            // x and z run from -4 to +4 and y from 0 to 1, which is 162 positions and nothing
            // below the farmland. The break exits only the z loop, but found stays true.
            for (int ix = 0; ix < 9; ix++)
            {
            	sy=0;//loop y
            	for (int iy = 0; iy < 2; iy++)
                {
            		sz=-4;//loop z-
                	for (int iz = 0; iz < 9; iz++)
                    {
                		//tagged block, waterlogged block or tagged fluid counts as water
                		if(true == (world.getBlockState(BlockPos.containing((x+sx), (y+sy), (z+sz))).is(BlockTags.create(Identifier.parse("cp_lib:required_by_waterfarmlands")))) || (world.getBlockState(BlockPos.containing((x+sx), (y+sy), (z+sz))).getBlock().getStateDefinition().getProperty("waterlogged")instanceof BooleanProperty booleanProp ?world.getBlockState(BlockPos.containing((x+sx), (y+sy), (z+sz))).getValue(booleanProp):false)==true || world.getFluidState(BlockPos.containing((x+sx), (y+sy), (z+sz))).createLegacyBlock().is(BlockTags.create(Identifier.parse("cp_lib:required_by_waterfarmlands"))))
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
            	//add moist if it can
                	if(((blockstate.getBlock().getStateDefinition().getProperty("moisture")instanceof IntegerProperty integerProp)? blockstate.getValue(integerProp) : -1) <=6)
                    {
	                	{
	                		// The value comes from the blockstate argument but is written onto the
	                		// world's current state. The possible-values check drops any step
	                		// outside the property's range.
	                		int _setval = ((blockstate.getBlock().getStateDefinition().getProperty("moisture")instanceof IntegerProperty integerProp)? blockstate.getValue(integerProp) : -1)+1;
	                		BlockPos _pos = BlockPos.containing(x, y, z);
	                		BlockState _bs = world.getBlockState(_pos);
	                		Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("moisture");
	                		if (_property instanceof IntegerProperty _integerProp &&_integerProp.getPossibleValues().contains(_setval))
	                			world.setBlock(_pos, _bs.setValue(_integerProp, _setval), 3);
	                	}
                    }
            }
            else
            {
            	//remove moist or change to raw farmland
            	if(((blockstate.getBlock().getStateDefinition().getProperty("moisture")instanceof IntegerProperty integerProp)? blockstate.getValue(integerProp) : -1) >=1)
            	{
	            	{
	            		int _setval = ((blockstate.getBlock().getStateDefinition().getProperty("moisture")instanceof IntegerProperty integerProp)? blockstate.getValue(integerProp) : -1)-1;
	            		BlockPos _pos = BlockPos.containing(x, y, z);
	            		BlockState _bs = world.getBlockState(_pos);
	            		Property<?> _property = _bs.getBlock().getStateDefinition().getProperty("moisture");
	            		if (_property instanceof IntegerProperty _integerProp &&_integerProp.getPossibleValues().contains(_setval))
	            			world.setBlock(_pos, _bs.setValue(_integerProp, _setval), 3);
            		}
            	}
            	else if(((blockstate.getBlock().getStateDefinition().getProperty("moisture")instanceof IntegerProperty integerProp)? blockstate.getValue(integerProp) : -1) ==0)
            	{
            		//Change to raw
            		FarmlandChangesToRawProcedure.execute(world, x, y, z, blockstate);
            	}
            }
        }
	}
}
