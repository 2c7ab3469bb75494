// Stand-in for NeoForge's NetworkRegistry.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
	static final Map<CustomPacketPayload.Type<?>, Registration<?>> PAYLOADS = new HashMap<>();

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> Registration<T> getRegistration(CustomPacketPayload.Type<T> type) {
		return (Registration<T>) PAYLOADS.get(type);
	}

	public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}
}
