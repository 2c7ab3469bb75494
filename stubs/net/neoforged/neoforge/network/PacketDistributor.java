// Stand-in for NeoForge's PacketDistributor: payloads loop back to the player's own client in this process.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		deliver(player, payload);
	}

	public static void sendToPlayersInDimension(ServerLevel level, CustomPacketPayload payload) {
		for (ServerPlayer player : level.getServer().getPlayerList().getPlayers())
			if (player.level() == level)
				deliver(player, payload);
	}

	public static void sendToAllPlayers(CustomPacketPayload payload) {
		for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers())
			deliver(player, payload);
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void deliver(ServerPlayer player, T payload) {
		PayloadRegistrar.Registration<T> registration = PayloadRegistrar.getRegistration((CustomPacketPayload.Type<T>) payload.type());
		if (registration == null)
			throw new IllegalStateException("Payload " + payload.type().id() + " is not registered");
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(player.registryAccess());
		registration.codec().encode(buffer, payload);
		T received = registration.codec().decode(buffer);
		player.received.add(received);
		// The handler runs at once inside the send call, on the sender's thread, not later on a
		// client.
		registration.handler().handle(received, new IPayloadContext() {
			@Override
			public PacketFlow flow() {
				return PacketFlow.CLIENTBOUND;
			}

			@Override
			public Player player() {
				return player;
			}

			@Override
			public Connection connection() {
				// A new Connection is returned on each call, not the player's own connection.
				return new Connection();
			}

			@Override
			public CompletableFuture<Void> enqueueWork(Runnable work) {
				// The work runs at once on the calling thread, while NeoForge queues it for the
				// main thread.
				return CompletableFuture.runAsync(work, Runnable::run);
			}
		});
	}
}
