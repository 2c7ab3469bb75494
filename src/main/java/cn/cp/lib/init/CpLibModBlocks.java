/*
 * Declares the mod's ten blocks in a deferred block register, each under the id cp_lib plus its
 * name. Every block is created through one helper that passes default properties to its factory,
 * so any extra behaviour, such as random ticking, comes from the block class itself. Holders can
 * be read with get() only after CpLibMod has attached REGISTRY to the mod bus and registration has
 * run.
 */
package cn.cp.lib.init;

import cn.cp.lib.CpLibMod;
import cn.cp.lib.block.AndesiteFarmlandBlock;
import cn.cp.lib.block.BasaltFarmlandBlock;
import cn.cp.lib.block.EndStoneFarmlandBlock;
import cn.cp.lib.block.HoneycombBlockFarmlandBlock;
import cn.cp.lib.block.IronCropBlock;
import cn.cp.lib.block.ReactorCoreBlock;

import java.util.function.Function;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CpLibModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks(CpLibMod.MODID);
	/**
	 * A plain block with no behaviour of its own; FarmlandTest places it next to end stone
	 * farmland, which then moistens.
	 */
	public static final DeferredBlock<Block> DRAGON_BREATH = register("dragon_breath", Block::new);
	/**
	 * Also a plain block; in FarmlandTest, putting it near honeycomb farmland turns that farmland
	 * into the moist variant.
	 */
	public static final DeferredBlock<Block> EXCESSIVELY_SWEET_WATER = register("excessively_sweet_water", Block::new);
	public static final DeferredBlock<Block> ANDESITE_FARMLAND = register("andesite_farmland", AndesiteFarmlandBlock::new);
	public static final DeferredBlock<Block> BASALT_FARMLAND = register("basalt_farmland", BasaltFarmlandBlock::new);
	public static final DeferredBlock<Block> END_STONE_FARMLAND = register("end_stone_farmland", EndStoneFarmlandBlock::new);
	/**
	 * IronCropBlock gives this block its age property of 0 to 7, which the reactor and the shards
	 * look for.
	 */
	public static final DeferredBlock<Block> IRON_CROP = register("iron_crop", IronCropBlock::new);
	public static final DeferredBlock<Block> REACTOR_CORE = register("reactor_core", ReactorCoreBlock::new);
	/**
	 * The dry form of the sweet farmland; in FarmlandTest it becomes a vanilla honeycomb block one
	 * tick after drying out.
	 */
	public static final DeferredBlock<Block> HONEYCOMB_BLOCK_FARMLAND = register("honeycomb_block_farmland", HoneycombBlockFarmlandBlock::new);
	/**
	 * The variant that FarmlandTest sees next to excessively sweet water; once the water is
	 * removed, it turns back into the dry form.
	 */
	public static final DeferredBlock<Block> HONEYCOMB_BLOCK_FARMLAND_MOIST = register("honeycomb_block_farmland_moist", HoneycombBlockFarmlandBlock::new);
	/**
	 * The variant that FarmlandTest sees next to a block registered as
	 * the_bumblezone:royal_jelly_fluid_block.
	 */
	public static final DeferredBlock<Block> HONEYCOMB_BLOCK_FARMLAND_MOIST_S = register("honeycomb_block_farmland_moist_s", HoneycombBlockFarmlandBlock::new);

	private static <B extends Block> DeferredBlock<B> register(String name, Function<BlockBehaviour.Properties, ? extends B> supplier) {
		// Every block gets a fresh default Properties.of(); the factory receives it and can change
		// it, as the farmland classes do with randomTicks().
		return REGISTRY.registerBlock(name, supplier, BlockBehaviour.Properties.of());
	}
}
