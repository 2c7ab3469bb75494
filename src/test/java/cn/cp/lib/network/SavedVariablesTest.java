/*
 * Checks how the mod's map variables reach a player and survive a save. Joining, a marked change
 * and a dimension change each send SavedDataSyncMessage payloads. receivedTypes lists their data
 * types in order. The synced strings are read from the static client copy.
 */
package cn.cp.lib.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.cp.lib.CpLibMod;
import cn.cp.lib.network.CpLibModVariables.MapVariables;
import cn.cp.lib.network.CpLibModVariables.SavedDataSyncMessage;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SavedVariablesTest {
	MinecraftServer server;
	MapVariables serverMaps;
	ServerPlayer player;

	@BeforeEach
	void start() {
		ModLoader.load(CpLibMod.class);
		server = new MinecraftServer();
		serverMaps = MapVariables.get(server.overworld());
		player = new ServerPlayer(server.overworld());
	}

	/**
	 * Casts every received payload, so any other payload type would throw here.
	 */
	List<Integer> receivedTypes() {
		return player.received.stream().map(payload -> ((SavedDataSyncMessage) payload).dataType()).toList();
	}

	@Test
	void aPlayerLoggingInGetsTheServersVariables() {
		serverMaps.farmland_mappings = "cp_lib:andesite_farmland=minecraft:andesite,";
		server.getPlayerList().placeNewPlayer(player);
		// Joining sends type 0, whose mapping strings land in the client copy, then type 1.
		assertEquals(List.of(0, 1), receivedTypes());
		assertEquals(serverMaps.farmland_mappings, MapVariables.clientSide.farmland_mappings);
		assertEquals(serverMaps.agriculture_crop_mappings, MapVariables.clientSide.agriculture_crop_mappings);
	}

	@Test
	void aMarkedChangeReachesTheClientAtTheNextTickOnce() {
		server.getPlayerList().placeNewPlayer(player);
		serverMaps.agriculture_crop_mappings = "minecraft:wheat=minecraft:wheat,";
		serverMaps.markSyncDirty();
		// markSyncDirty queues a type 0 send for the next tick; the second tick sends nothing
		// more, so one mark gives one send.
		server.tickServer();
		assertEquals("minecraft:wheat=minecraft:wheat,", MapVariables.clientSide.agriculture_crop_mappings);
		server.tickServer();
		assertEquals(List.of(0, 1, 0), receivedTypes());
	}

	@Test
	void aDimensionChangeSendsThatLevelsWorldVariables() {
		server.getPlayerList().placeNewPlayer(player);
		// Entering the nether adds one more type 1.
		player.changeDimension(server.getLevel(Level.NETHER));
		assertEquals(List.of(0, 1, 1), receivedTypes());
	}

	@Test
	void aSavedMappingIsReadBackAfterAReload() {
		serverMaps.farmland_mappings = "cp_lib:tuff_farmland=minecraft:tuff,";
		serverMaps.setDirty();
		server.saveAll();
		// This change comes after saveAll, so a second server over the same worldSave map must
		// read the saved value.
		serverMaps.farmland_mappings = "not saved";
		assertEquals("cp_lib:tuff_farmland=minecraft:tuff,", MapVariables.get(new MinecraftServer(server.worldSave).overworld()).farmland_mappings);
	}
}
