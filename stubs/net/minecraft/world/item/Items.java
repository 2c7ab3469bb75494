// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
	public static final Item AIR = register("air");
	public static final Item RAW_IRON = register("raw_iron");
	public static final Item IRON_INGOT = register("iron_ingot");
	public static final Item WHEAT = register("wheat");
	public static final Item SUGAR_CANE = register("sugar_cane");

	private static Item register(String id) {
		return Registry.register(BuiltInRegistries.ITEM, Identifier.parse(id), new Item(new Item.Properties()));
	}
}
