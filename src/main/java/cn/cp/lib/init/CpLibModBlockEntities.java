/*
 * Registers the reactor core's block entity type and, once the capability event fires, exposes its
 * container as an item handler. EventBusSubscriber lets the static listener be found without being
 * registered by hand.
 */
package cn.cp.lib.init;

import cn.cp.lib.CpLibMod;
import cn.cp.lib.block.entity.ReactorCoreBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.transfer.item.VanillaContainerWrapper;

@EventBusSubscriber
public class CpLibModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, CpLibMod.MODID);
	/**
	 * The supplier runs only when the registry fires, and by then CpLibModBlocks.REACTOR_CORE has
	 * to be registered so that get() succeeds.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ReactorCoreBlockEntity>> REACTOR_CORE = REGISTRY.register("reactor_core", () -> new BlockEntityType<>(ReactorCoreBlockEntity::new, CpLibModBlocks.REACTOR_CORE.get()));

	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// Every side, and the null side too, gets a wrapper over the same container, so item
		// transfer can reach all nine slots from any face.
		event.registerBlockEntity(Capabilities.Item.BLOCK, REACTOR_CORE.get(), (blockEntity, side) -> VanillaContainerWrapper.of(blockEntity));
	}
}
