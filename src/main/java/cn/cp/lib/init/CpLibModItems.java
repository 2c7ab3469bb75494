/*
 * Declares the mod's items in a deferred item register: five reactor modules made by one helper
 * and the overworld embryo shard, which has its own class. Every holder resolves only after the
 * register is attached to the mod bus and has run.
 */
package cn.cp.lib.init;

import cn.cp.lib.CpLibMod;
import cn.cp.lib.item.OverworldEmbryoShardItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CpLibModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems(CpLibMod.MODID);
	public static final DeferredItem<Item> FORTUNE_REACTOR_MODULE = registerModule("fortune_reactor_module");
	public static final DeferredItem<Item> AGRICULTURE_REACTOR_MODULE = registerModule("agriculture_reactor_module");
	public static final DeferredItem<Item> AUTOSMELTING_REACTOR_MODULE = registerModule("autosmelting_reactor_module");
	public static final DeferredItem<Item> XP_REACTOR_MODULE = registerModule("xp_reactor_module");
	public static final DeferredItem<Item> AUTOGATHER_REACTOR_MODULE = registerModule("autogather_reactor_module");
	/**
	 * The shard uses OverworldEmbryoShardItem, whose class also registers the shard's dispenser
	 * behaviour.
	 */
	public static final DeferredItem<Item> OVERWORLD_EMBRYO_SHARD = REGISTRY.registerItem("overworld_embryo_shard", OverworldEmbryoShardItem::new, new Item.Properties());

	// reactor modules wear down by one durability each reactor run
	private static DeferredItem<Item> registerModule(String name) {
		// Giving an item durability caps its stack size at 1, so each module occupies its own
		// slot; the 256 is the damage a module can take.
		return REGISTRY.registerItem(name, Item::new, new Item.Properties().durability(256));
	}
}
