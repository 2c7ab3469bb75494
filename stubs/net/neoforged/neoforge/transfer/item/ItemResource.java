// Stand-in for NeoForge's ItemResource.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.ItemStack;

public final class ItemResource {
	private final ItemStack prototype;

	private ItemResource(ItemStack prototype) {
		this.prototype = prototype;
	}

	public static ItemResource of(ItemStack stack) {
		ItemStack prototype = stack.copy();
		prototype.setCount(1);
		return new ItemResource(prototype);
	}

	public ItemStack toStack(int count) {
		ItemStack stack = prototype.copy();
		stack.setCount(count);
		return stack;
	}
}
