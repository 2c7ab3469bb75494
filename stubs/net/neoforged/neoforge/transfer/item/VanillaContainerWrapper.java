// Stand-in for NeoForge's VanillaContainerWrapper.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.Container;
import net.neoforged.neoforge.transfer.ResourceHandler;

public record VanillaContainerWrapper(Container container) implements ResourceHandler<ItemResource> {
	public static ResourceHandler<ItemResource> of(Container container) {
		return new VanillaContainerWrapper(container);
	}

	@Override
	public int size() {
		return container.getContainerSize();
	}

	@Override
	public ItemResource getResource(int index) {
		return ItemResource.of(container.getItem(index));
	}

	@Override
	public long getAmountAsLong(int index) {
		return container.getItem(index).getCount();
	}
}
