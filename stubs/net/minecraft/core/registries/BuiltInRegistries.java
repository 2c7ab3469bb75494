// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.Objects;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
	public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, Identifier.parse("air"));
	public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, Identifier.parse("air"));
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE, null);

	static {
		// the vanilla entries are registered as soon as either registry is used
		Objects.hash(Blocks.AIR, Items.AIR);
	}
}
