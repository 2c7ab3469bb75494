// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class RecipeManager {
	/**
	 * One fixed smelting recipe; Minecraft loads recipes from data packs.
	 */
	private final List<SmeltingRecipe> smelting = List.of(new SmeltingRecipe(Items.RAW_IRON, Items.IRON_INGOT));

	@SuppressWarnings("unchecked")
	public <T> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, SingleRecipeInput input, Level level) {
		if (type != RecipeType.SMELTING)
			return Optional.empty();
		return smelting.stream().filter(recipe -> recipe.ingredient() == input.item().getItem()).findFirst().map(recipe -> new RecipeHolder<>((T) recipe));
	}
}
