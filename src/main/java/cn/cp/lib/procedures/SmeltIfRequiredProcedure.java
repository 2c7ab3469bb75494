package cn.cp.lib.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.LevelAccessor;

public class SmeltIfRequiredProcedure {
	// with smelt, the smelting result of itemstack where the level has a smelting recipe for it; otherwise itemstack
	public static ItemStack execute(LevelAccessor world, ItemStack itemstack, boolean smelt) {
		// Only a server level has recipes to look up. On any other level the stack comes back
		// unsmelted.
		if (smelt && world instanceof ServerLevel _lvlSmeltResult) {
			SingleRecipeInput _input = new SingleRecipeInput(itemstack);
			// The result is copied so the recipe's own stack is never handed out. Without a recipe
			// the same itemstack object is returned.
			return _lvlSmeltResult.recipeAccess().getRecipeFor(RecipeType.SMELTING, _input, _lvlSmeltResult).map(recipe -> recipe.value().assemble(_input, _lvlSmeltResult.registryAccess()).copy()).orElse(itemstack);
		}
		return itemstack;
	}
}
