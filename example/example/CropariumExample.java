/*
 * Loads the mod, then builds four small scenes in one overworld level and prints what each one
 * became. The scenes are a honeycomb farmland beside excessively sweet water, an iron crop on
 * andesite farmland near water, a reactor core on an iron base with an autosmelting module beside
 * a ripe iron crop, and a dispenser firing embryo shards at a row of iron crops. All scenes share
 * one server and level, so each later round of ticks also advances the earlier scenes. The run
 * ends by logging a player in and reading the client's farmland_mappings.
 */
package example;

import cn.cp.lib.CpLibMod;
import cn.cp.lib.block.AndesiteFarmlandBlock;
import cn.cp.lib.block.IronCropBlock;
import cn.cp.lib.block.ReactorCoreBlock;
import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.init.CpLibModItems;
import cn.cp.lib.network.CpLibModVariables;
import cn.cp.lib.procedures.GetGrowthSpeedProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModLoader;

// The host's part: starts cp_lib through the stand-in's loader, builds a small scene, ticks the server and prints what the mod did.
public class CropariumExample {
	public static void main(String[] args) {
		// The mod must be loaded before anything else, because every get() on a CpLibModBlocks or
		// CpLibModItems holder below needs its registry to be filled.
		ModLoader.load(CpLibMod.class);
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = server.overworld();

		BlockPos sweetFarmland = new BlockPos(0, 64, 0);
		// Flag 3 on every setBlock here both updates neighbours and sends the change to clients.
		level.setBlock(sweetFarmland, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND.get().defaultBlockState(), 3);
		level.setBlock(new BlockPos(2, 64, 0), CpLibModBlocks.EXCESSIVELY_SWEET_WATER.get().defaultBlockState(), 3);
		// A single tick is enough for the farmland's randomTick to run and call the sweet
		// procedure; the printed state shows which honeycomb variant it became.
		server.tickServer();
		System.out.println("Honeycomb farmland beside excessively sweet water, one tick later: " + level.getBlockState(sweetFarmland));

		BlockPos ironCrop = new BlockPos(10, 65, 0);
		BlockPos farmland = new BlockPos(10, 64, 0);
		level.setBlock(farmland, CpLibModBlocks.ANDESITE_FARMLAND.get().defaultBlockState(), 3);
		level.setBlock(new BlockPos(12, 64, 0), Blocks.WATER.defaultBlockState(), 3);
		level.setBlock(ironCrop, CpLibModBlocks.IRON_CROP.get().defaultBlockState(), 3);
		// Eight ticks give the farmland eight chances to moisten and then grow the crop above it,
		// so the printed age is a count of successful growth steps.
		for (int tick = 0; tick < 8; tick++)
			server.tickServer();
		System.out.println("Iron crop on a watered andesite farmland, 8 ticks later: " + level.getBlockState(ironCrop) + " on " + level.getBlockState(farmland) + ", growth speed " + GetGrowthSpeedProcedure.execute(level, ironCrop.getX(), ironCrop.getY(), ironCrop.getZ()));
	
		BlockPos reactor = new BlockPos(-10, 64, 0);
		// This fills a 3x3 iron base one block below the core, at x -11 to -9 and z -1 to 1.
		for (int x = -1; x <= 1; x++)
			for (int z = -1; z <= 1; z++)
				level.setBlock(new BlockPos(-10 + x, 63, z), Blocks.IRON_BLOCK.defaultBlockState(), 3);
		// Placing the core runs ReactorCoreBlock.onPlace, which schedules the core's first tick
		// TICK_RATE ticks from now.
		level.setBlock(reactor, CpLibModBlocks.REACTOR_CORE.get().defaultBlockState(), 3);
		((Container) level.getBlockEntity(reactor)).setItem(0, new ItemStack(CpLibModItems.AUTOSMELTING_REACTOR_MODULE.get()));
		// The crop is set straight to age 7, the top of its range, so it counts as ripe; it sits
		// diagonally beside the core at the same height.
		level.setBlock(new BlockPos(-11, 64, 1), CpLibModBlocks.IRON_CROP.get().defaultBlockState().setValue(IronCropBlock.AGE, 7), 3);
		// Looping exactly TICK_RATE times reaches the tick that onPlace scheduled, so the reactor
		// runs once.
		for (int tick = 0; tick < ReactorCoreBlock.TICK_RATE; tick++)
			server.tickServer();
		// Every item entity in the level is listed, which shows whatever the reactor dropped,
		// smelted or not.
		System.out.println("Level 1 reactor core with an autosmelting module beside a ripe iron crop, after its tick, dropped: "
				+ level.getAllEntities().stream().filter(entity -> entity instanceof ItemEntity).map(entity -> ((ItemEntity) entity).getItem()).toList());
	
		BlockPos dispenserPos = new BlockPos(0, 70, 0);
		// Facing south points the dispenser toward +z, where the crops stand at z 2 to 4.
		BlockState dispenser = Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction.SOUTH);
		level.setBlock(dispenserPos, dispenser, 3);
		((Container) level.getBlockEntity(dispenserPos)).setItem(0, new ItemStack(CpLibModItems.OVERWORLD_EMBRYO_SHARD.get(), 5));
		for (int z = 2; z <= 4; z++) {
			// Each crop gets farmland at full moisture 7 beneath it.
			level.setBlock(new BlockPos(0, 69, z), CpLibModBlocks.ANDESITE_FARMLAND.get().defaultBlockState().setValue(AndesiteFarmlandBlock.MOISTURE, 7), 3);
			level.setBlock(new BlockPos(0, 70, z), CpLibModBlocks.IRON_CROP.get().defaultBlockState(), 3);
		}
		((DispenserBlock) Blocks.DISPENSER).dispenseFrom(level, dispenser, dispenserPos);
		// The count left in slot 0 shows how many of the 5 shards were used.
		System.out.println("Dispenser with 5 overworld embryo shards fired at a row of 3 iron crops, shards left: " + ((Container) level.getBlockEntity(dispenserPos)).getItem(0));
	
		server.getPlayerList().placeNewPlayer(new ServerPlayer(level));
		// no server level: the client's copy
		System.out.println("A player logged in; the client's farmland_mappings: " + CpLibModVariables.MapVariables.get(null).farmland_mappings);
	}
}
