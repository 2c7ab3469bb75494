// Stand-in for Minecraft's SmeltingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record SmeltingRecipe(Item ingredient, Item result) {
	public ItemStack assemble(SingleRecipeInput input, HolderLookup.Provider registries) {
		return new ItemStack(result);
	}
}
