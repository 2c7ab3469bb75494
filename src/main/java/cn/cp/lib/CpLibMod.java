/*
 * The mod's entry point. Its constructor attaches the block, item, block entity and attachment
 * registries to the mod bus, registers the common config file and adds a listener for payload
 * registration. Network messages are queued in a static map through addNetworkMessage. When the
 * payload event fires, every queued message is registered as a bidirectional play payload, and
 * from then on any further queuing throws.
 */
package cn.cp.lib;

import cn.cp.lib.configuration.CropariumConfigConfiguration;
import cn.cp.lib.init.CpLibModBlockEntities;
import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.init.CpLibModItems;
import cn.cp.lib.network.CpLibModVariables;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("cp_lib")
public class CpLibMod {
	/**
	 * The namespace for every registry here and for the payload registrar.
	 */
	public static final String MODID = "cp_lib";

	public CpLibMod(IEventBus modEventBus, ModContainer modContainer) {
		// Adding the listener only stores it; registerNetworking runs later, when the bus fires
		// RegisterPayloadHandlersEvent.
		modEventBus.addListener(this::registerNetworking);
		CpLibModBlocks.REGISTRY.register(modEventBus);
		CpLibModItems.REGISTRY.register(modEventBus);
		CpLibModBlockEntities.REGISTRY.register(modEventBus);
		CpLibModVariables.ATTACHMENT_TYPES.register(modEventBus);
		// The config is of the COMMON type and is saved as croparium_config.toml.
		modContainer.registerConfig(ModConfig.Type.COMMON, CropariumConfigConfiguration.SPEC, "croparium_config.toml");
	}

	/**
	 * Static, so it is shared by every instance; once it is set, addNetworkMessage refuses new
	 * entries.
	 */
	private static boolean networkingRegistered = false;
	/**
	 * Keyed by payload type, so queuing the same type twice keeps only the last reader and
	 * handler.
	 */
	private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new HashMap<>();

	private record NetworkMessage<T extends CustomPacketPayload>(StreamCodec<RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
	}

	/**
	 * Must be called before the payload registration event; after that it throws
	 * IllegalStateException.
	 */
	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		if (networkingRegistered)
			throw new IllegalStateException("Cannot register new network messages after networking has been registered");
		MESSAGES.put(id, new NetworkMessage<>(reader, handler));
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private void registerNetworking(final RegisterPayloadHandlersEvent event) {
		final PayloadRegistrar registrar = event.registrar(MODID);
		// The raw casts are needed because the map's wildcard value type cannot be matched to each
		// id's own type parameter.
		MESSAGES.forEach((id, networkMessage) -> registrar.playBidirectional(id, ((NetworkMessage) networkMessage).reader(), ((NetworkMessage) networkMessage).handler()));
		// The flag is set only after the loop, so every message queued up to this point is
		// registered.
		networkingRegistered = true;
	}
}
