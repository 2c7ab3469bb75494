// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
	public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of()));
	public static final Block WATER = register("water", new LiquidBlock(BlockBehaviour.Properties.of()));
	public static final Block LAVA = register("lava", new LiquidBlock(BlockBehaviour.Properties.of()));
	public static final Block ANDESITE = register("andesite", new Block(BlockBehaviour.Properties.of()));
	public static final Block BASALT = register("basalt", new Block(BlockBehaviour.Properties.of()));
	public static final Block END_STONE = register("end_stone", new Block(BlockBehaviour.Properties.of()));
	public static final Block HONEYCOMB_BLOCK = register("honeycomb_block", new Block(BlockBehaviour.Properties.of()));
	public static final Block IRON_BLOCK = register("iron_block", new Block(BlockBehaviour.Properties.of()));
	/**
	 * Lacks randomTicks, unlike Minecraft's wheat, which ticks randomly to grow.
	 */
	public static final Block WHEAT = register("wheat", new CropBlock(BlockBehaviour.Properties.of()));
	public static final Block DISPENSER = register("dispenser", new DispenserBlock(BlockBehaviour.Properties.of()));
	/**
	 * Plain block here, while Minecraft's sugar cane has an age and random ticks.
	 */
	public static final Block SUGAR_CANE = register("sugar_cane", new Block(BlockBehaviour.Properties.of()));

	private static Block register(String id, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, Identifier.parse(id), block);
	}
}
