// Stand-in for Minecraft's SingleRecipeInput: the one stack that a furnace smelts.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SingleRecipeInput(ItemStack item) {
}
