/*
 * Keeps two kinds of mod saved data on the server and mirrors them to clients. WorldVariables are
 * stored per server level, while MapVariables are stored once in the overworld's data storage and
 * shared by every dimension; client code reads both through static clientSide instances. Server
 * code changes data and calls markSyncDirty, and the post-tick handler then sends a
 * SavedDataSyncMessage and clears the flag. Login pushes both kinds and a dimension change pushes
 * the new level's world data. The client handler copies received values into clientSide; the
 * payload must be registered at common setup before anything is sent.
 */
package cn.cp.lib.network;

import cn.cp.lib.CpLibMod;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@EventBusSubscriber
public class CpLibModVariables {
	/**
	 * Deferred register for attachment types in the cp_lib namespace; no entries are added to it
	 * in this class.
	 */
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "cp_lib");

	/**
	 * Comma-separated crop=item pairs of namespaced ids, with a trailing comma, so a plain split
	 * on commas gives an empty last piece; some pairs have no space after the comma. Being static
	 * and outside MapVariables, this list is not saved or synced by this class.
	 */
	public static String    common_crop_mappings = "cp_lib:glowstone_crop=minecraft:glowstone_dust, cp_lib:slimeball_crop=minecraft:slime_ball, cp_lib:echo_shard_crop=minecraft:echo_shard, cp_lib:ink_sac_crop=minecraft:ink_sac, cp_lib:ancient_debris_crop=minecraft:ancient_debris, cp_lib:shulker_shell_crop=minecraft:shulker_shell, cp_lib:glow_ink_sac_crop=minecraft:glow_ink_sac, cp_lib:armadillo_scute_crop=minecraft:armadillo_scute, cp_lib:prismarine_crystals_crop=minecraft:prismarine_crystals, cp_lib:turtle_scute_crop=minecraft:scute, cp_lib:flint_crop=minecraft:flint, cp_lib:dragon_breath_crop=cp_lib:condensed_dragon_breath, cp_lib:quartz_crop=minecraft:quartz, cp_lib:lapis_crop=minecraft:lapis_lazuli, cp_lib:coal_crop=minecraft:coal, cp_lib:redstone_crop=minecraft:redstone, cp_lib:gunpowder_crop=minecraft:gunpowder, cp_lib:prismarine_shard_crop=minecraft:prismarine_shard, cp_lib:ender_pearl_crop=minecraft:ender_pearl, cp_lib:diamond_crop=minecraft:diamond, cp_lib:gold_crop=minecraft:raw_gold, cp_lib:dripstone_crop=minecraft:pointed_dripstone, cp_lib:breeze_rod_crop=minecraft:breeze_rod, cp_lib:magma_cream_crop=minecraft:magma_cream, cp_lib:leather_crop=minecraft:leather, cp_lib:nautilus_shell_crop=minecraft:nautilus_shell, cp_lib:phantom_membrane_crop=minecraft:phantom_membrane, cp_lib:honey_crop=cp_lib:honey_cream, cp_lib:ghast_tear_crop=minecraft:ghast_tear, cp_lib:iron_crop=minecraft:raw_iron, cp_lib:honeycomb_crop=minecraft:honeycomb, cp_lib:sponge_crop=cp_lib:wet_sponge_chunk, cp_lib:amethyst_crop=minecraft:amethyst_shard, cp_lib:blaze_rod_crop=minecraft:blaze_rod, cp_lib:clay_crop=minecraft:clay_ball, cp_lib:emerald_crop=minecraft:emerald, cp_lib:copper_crop=minecraft:raw_copper,cp_lib:obsidian_crop=cp_lib:obsidian_shards,cp_lib:crying_obsidian_crop=cp_lib:crying_obsidian_shards,cp_lib:everrose_crop=everrose:raw_everrose,";

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registers the payload type, codec and client handler; this must happen before any
		// handler below sends a SavedDataSyncMessage.
		CpLibMod.addNetworkMessage(SavedDataSyncMessage.TYPE, SavedDataSyncMessage.STREAM_CODEC, SavedDataSyncMessage::handleData);
	}

	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// Only server-side players get packets; on a client the entity is not a ServerPlayer and
		// nothing happens.
		if (event.getEntity() instanceof ServerPlayer player) {
			// dataType 0 marks map data and 1 marks world data, matching the choice the decoder
			// makes.
			SavedData mapdata = MapVariables.get(player.level());
			SavedData worlddata = WorldVariables.get(player.level());
			// Sending the full state at login brings the client's clientSide copies up to date
			// before any dirty flag is set.
			if (mapdata != null)
				PacketDistributor.sendToPlayer(player, new SavedDataSyncMessage(0, mapdata));
			if (worlddata != null)
				PacketDistributor.sendToPlayer(player, new SavedDataSyncMessage(1, worlddata));
		}
	}

	@SubscribeEvent
	public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			// Only world data is resent, because map data lives in the overworld and is the same
			// in every dimension, while each level has its own WorldVariables.
			SavedData worlddata = WorldVariables.get(player.level());
			if (worlddata != null)
				PacketDistributor.sendToPlayer(player, new SavedDataSyncMessage(1, worlddata));
		}
	}

	@SubscribeEvent
	public static void onWorldTick(LevelTickEvent.Post event) {
		// Runs after each server level's tick. World data is checked per level, but every level
		// checks the one shared MapVariables instance; clearing its flag after the first send
		// means a change is sent once, by whichever level ticks next.
		if (event.getLevel() instanceof ServerLevel level) {
			WorldVariables worldVariables = WorldVariables.get(level);
			if (worldVariables._syncDirty) {
				// World data goes only to players in this dimension, since other dimensions hold
				// their own copy.
				PacketDistributor.sendToPlayersInDimension(level, new SavedDataSyncMessage(1, worldVariables));
				// Clearing the flag after sending stops the same state being resent on every later
				// tick.
				worldVariables._syncDirty = false;
			}
			MapVariables mapVariables = MapVariables.get(level);
			if (mapVariables._syncDirty) {
				// Map data goes to every player, because all dimensions share it.
				PacketDistributor.sendToAllPlayers(new SavedDataSyncMessage(0, mapVariables));
				mapVariables._syncDirty = false;
			}
		}
	}
	/**
	 * Per-level saved data; read and save carry no fields, so a sync of this kind carries an empty
	 * tag.
	 */
	public static class WorldVariables extends SavedData {
		/**
		 * Saved under cp_lib:worldvars; the first factory supplies a fresh instance when nothing
		 * is stored, and the codec maps a CompoundTag to an instance through read and back through
		 * save, using the level's registry access.
		 */
		public static final SavedDataType<WorldVariables> TYPE =
				new SavedDataType<>(Identifier.parse("cp_lib:worldvars"), level -> new WorldVariables(), level -> CompoundTag.CODEC.xmap(tag -> {
					WorldVariables instance = new WorldVariables();
					instance.read(tag, level.registryAccess());
					return instance;
				}, instance -> instance.save(new CompoundTag(), level.registryAccess())));
		/**
		 * Set by markSyncDirty and read and cleared by onWorldTick; it is separate from
		 * SavedData's own dirty flag, which drives disk saving.
		 */
		boolean _syncDirty = false;

		public void read(CompoundTag nbt, HolderLookup.Provider lookupProvider) {
		}

		public CompoundTag save(CompoundTag nbt, HolderLookup.Provider lookupProvider) {
			return nbt;
		}

		/**
		 * Both steps are needed: without setDirty the change is not written to disk, and without
		 * the flag clients never get it.
		 */
		public void markSyncDirty() {
			setDirty();
			_syncDirty = true;
		}

		/**
		 * Returned for any level that is not a ServerLevel; all client levels share it, and
		 * handleData overwrites its values on each sync.
		 */
		static WorldVariables clientSide = new WorldVariables();

		public static WorldVariables get(LevelAccessor world) {
			// Each server level keeps its own instance, loaded or created through TYPE on first
			// access.
			if (world instanceof ServerLevel level) {
				return level.getDataStorage().computeIfAbsent(TYPE);
			} else {
				return clientSide;
			}
		}
	}

	/**
	 * Server-wide data with three string lists; the defaults below apply only until a stored copy
	 * is loaded.
	 */
	public static class MapVariables extends SavedData {
		/**
		 * Saved under cp_lib:mapvars; like WorldVariables.TYPE, it converts through read and save
		 * with the level's registry access.
		 */
		public static final SavedDataType<MapVariables> TYPE =
				new SavedDataType<>(Identifier.parse("cp_lib:mapvars"), level -> new MapVariables(), level -> CompoundTag.CODEC.xmap(tag -> {
					MapVariables instance = new MapVariables();
					instance.read(tag, level.registryAccess());
					return instance;
				}, instance -> instance.save(new CompoundTag(), level.registryAccess())));
		boolean _syncDirty                    = false;
		/**
		 * Comma-separated crop block id = harvested item id pairs, ending in a trailing comma.
		 */
		public  String  agriculture_crop_mappings    = "corn_delight:corn_crop=corn_delight:corn, minecraft:wheat=minecraft:wheat, ramadandelight:parsley_crop=ramadandelight:parsley, veggiesdelight:bellpepper_crop=veggiesdelight:bellpepper, farmersdelight:onions=farmersdelight:onion, veggiesdelight:turnip_crop=veggiesdelight:turnip, farmersdelight:tomatoes=farmersdelight:tomato, veggiesdelight:broccoli_crop=veggiesdelight:broccoli, veggiesdelight:cauliflower_crop=veggiesdelight:cauliflower, minecraft:carrots=minecraft:carrot, minecraft:potatoes=minecraft:potato, farmersdelight:cabbages=farmersdelight:cabbage, veggiesdelight:zucchini_crop=veggiesdelight:zucchini, veggiesdelight:garlic_crop=veggiesdelight:garlic, minecraft:beetroots=minecraft:beetroot, minecraft:sweet_berry_bush=minecraft:sweet_berries, veggiesdelight:sweet_potato_crop=veggiesdelight:sweet_potato, ramadandelight:chickpea_crop=ramadandelight:chickpea,";
		/**
		 * Comma-separated farmland block id = base block id pairs, also ending in a trailing
		 * comma.
		 */
		public  String  farmland_mappings = "cp_lib:end_stone_farmland=minecraft:end_stone, cp_lib:andesite_farmland=minecraft:andesite, cp_lib:basalt_farmland=minecraft:basalt, cp_lib:obsidian_farmland=minecraft:obsidian, cp_lib:crying_obsidian_farmland=minecraft:crying_obsidian, cp_lib:blackstone_farmland=minecraft:blackstone, cp_lib:holystone_farmland=aether:holystone, cp_lib:diorite_farmland=minecraft:diorite, cp_lib:soul_soil_farmland=minecraft:soul_soil, cp_lib:soul_sand_farmland=minecraft:soul_sand, cp_lib:dripstone_farmland=minecraft:dripstone_block, cp_lib:deadrock_farmland=twilightforest:deadrock, cp_lib:cobblestone_farmland=minecraft:cobblestone, cp_lib:crawling_slate_farmland=arphex:crawling_slate, cp_lib:prismarine_farmland=minecraft:prismarine, cp_lib:cobbled_deepslate_farmland=minecraft:cobbled_deepslate, cp_lib:honeycomb_block_farmland=minecraft:honeycomb_block, cp_lib:dark_prismarine_farmland=minecraft:dark_prismarine, cp_lib:granite_farmland=minecraft:granite, cp_lib:tuff_farmland=minecraft:tuff,";
		/**
		 * Comma-separated block ids, each wrapped in double quotes, with no trailing comma, unlike
		 * the two mapping strings.
		 */
		public  String  overworld_embryo_materials = "\"minecraft:white_concrete\",\"minecraft:orange_concrete\",\"minecraft:yellow_concrete\",\"minecraft:lime_concrete\",\"minecraft:magenta_concrete\",\"minecraft:diorite_slab\",\"minecraft:light_blue_concrete\",\"minecraft:pink_glazed_terracotta\",\"minecraft:deepslate_brick_wall\",\"minecraft:gold_ore\",\"minecraft:smooth_stone_slab\",\"minecraft:stone_brick_slab\",\"minecraft:cobblestone_slab\",\"minecraft:brick_slab\",\"minecraft:red_sandstone\",\"minecraft:mossy_stone_brick_wall\",\"minecraft:chiseled_red_sandstone\",\"minecraft:chiseled_deepslate\",\"minecraft:deepslate_diamond_ore\",\"minecraft:cut_red_sandstone\",\"minecraft:polished_andesite_stairs\",\"minecraft:redstone_ore\",\"minecraft:deepslate_copper_ore\",\"minecraft:blue_terracotta\",\"minecraft:cobbled_deepslate_stairs\",\"minecraft:cyan_terracotta\",\"minecraft:purple_terracotta\",\"minecraft:cobblestone\",\"minecraft:green_terracotta\",\"minecraft:mud_brick_wall\",\"minecraft:chiseled_stone_bricks\",\"minecraft:brown_terracotta\",\"minecraft:cracked_stone_bricks\",\"minecraft:black_terracotta\",\"minecraft:mossy_stone_bricks\",\"minecraft:red_terracotta\",\"minecraft:blue_glazed_terracotta\",\"minecraft:stone_bricks\",\"minecraft:copper_ore\",\"minecraft:deepslate_tile_stairs\",\"minecraft:magenta_terracotta\",\"minecraft:orange_terracotta\",\"minecraft:yellow_terracotta\",\"minecraft:light_blue_terracotta\",\"minecraft:pink_terracotta\",\"minecraft:lime_terracotta\",\"minecraft:cobblestone_wall\",\"minecraft:light_gray_terracotta\",\"minecraft:gray_glazed_terracotta\",\"minecraft:mossy_cobblestone_wall\",\"minecraft:gray_terracotta\",\"minecraft:cyan_glazed_terracotta\",\"minecraft:diorite_stairs\",\"minecraft:cut_red_sandstone_slab\",\"minecraft:granite_slab\",\"minecraft:white_terracotta\",\"minecraft:mud\",\"minecraft:deepslate_coal_ore\",\"minecraft:amethyst_cluster\",\"minecraft:purple_glazed_terracotta\",\"minecraft:polished_deepslate_wall\",\"minecraft:sandstone_stairs\",\"minecraft:andesite_wall\",\"minecraft:terracotta\",\"minecraft:cobbled_deepslate\",\"minecraft:deepslate_tile_slab\",\"minecraft:red_glazed_terracotta\",\"minecraft:smooth_sandstone_stairs\",\"minecraft:smooth_red_sandstone_slab\",\"minecraft:granite_stairs\",\"minecraft:mossy_cobblestone\",\"minecraft:polished_deepslate_stairs\",\"minecraft:andesite_stairs\",\"minecraft:diamond_ore\",\"minecraft:sandstone_wall\",\"minecraft:cracked_deepslate_bricks\",\"minecraft:deepslate_iron_ore\",\"minecraft:granite_wall\",\"minecraft:red_sandstone_stairs\",\"minecraft:magenta_glazed_terracotta\",\"minecraft:polished_andesite_slab\",\"minecraft:deepslate_brick_stairs\",\"minecraft:polished_granite\",\"minecraft:diorite\",\"minecraft:polished_diorite\",\"minecraft:andesite\",\"minecraft:stone\",\"minecraft:mud_brick_stairs\",\"minecraft:granite\",\"minecraft:brick_stairs\",\"minecraft:cracked_deepslate_tiles\",\"minecraft:polished_deepslate\",\"minecraft:deepslate_redstone_ore\",\"minecraft:deepslate_lapis_ore\",\"minecraft:large_amethyst_bud\",\"minecraft:polished_andesite\",\"minecraft:stone_slab\",\"minecraft:mossy_stone_brick_slab\",\"minecraft:light_blue_glazed_terracotta\",\"minecraft:red_sandstone_wall\",\"minecraft:mud_brick_slab\",\"minecraft:yellow_glazed_terracotta\",\"minecraft:polished_deepslate_slab\",\"minecraft:white_glazed_terracotta\",\"minecraft:infested_cobblestone\",\"minecraft:infested_stone_bricks\",\"minecraft:deepslate\",\"minecraft:tuff\",\"minecraft:infested_stone\",\"minecraft:stone_stairs\",\"minecraft:diorite_wall\",\"minecraft:smooth_sandstone\",\"minecraft:bricks\",\"minecraft:cobbled_deepslate_slab\",\"minecraft:infested_chiseled_stone_bricks\",\"minecraft:infested_deepslate\",\"minecraft:infested_mossy_stone_bricks\",\"minecraft:infested_cracked_stone_bricks\",\"minecraft:mossy_cobblestone_slab\",\"minecraft:deepslate_gold_ore\",\"minecraft:coal_ore\",\"minecraft:mud_bricks\",\"minecraft:polished_diorite_slab\",\"minecraft:brown_glazed_terracotta\",\"minecraft:small_amethyst_bud\",\"minecraft:smooth_stone\",\"minecraft:lime_glazed_terracotta\",\"minecraft:deepslate_brick_slab\",\"minecraft:smooth_red_sandstone_stairs\",\"minecraft:deepslate_tile_wall\",\"minecraft:stone_brick_stairs\",\"minecraft:deepslate_emerald_ore\",\"minecraft:medium_amethyst_bud\",\"minecraft:red_sandstone_slab\",\"minecraft:light_gray_glazed_terracotta\",\"minecraft:andesite_slab\",\"minecraft:mossy_cobblestone_stairs\",\"minecraft:lapis_ore\",\"minecraft:budding_amethyst\",\"minecraft:muddy_mangrove_roots\",\"minecraft:polished_granite_slab\",\"minecraft:polished_granite_stairs\",\"minecraft:iron_ore\",\"minecraft:stone_brick_wall\",\"minecraft:orange_glazed_terracotta\",\"minecraft:packed_mud\",\"minecraft:black_glazed_terracotta\",\"minecraft:cobblestone_stairs\",\"minecraft:cut_sandstone\",\"minecraft:brick_wall\",\"minecraft:green_glazed_terracotta\",\"minecraft:polished_diorite_stairs\",\"minecraft:chiseled_sandstone\",\"minecraft:mossy_stone_brick_stairs\",\"minecraft:sandstone\",\"minecraft:deepslate_bricks\",\"minecraft:calcite\",\"minecraft:purple_concrete\",\"minecraft:blue_concrete\",\"minecraft:brown_concrete\",\"minecraft:cobbled_deepslate_wall\",\"minecraft:smooth_sandstone_slab\",\"minecraft:amethyst_block\",\"minecraft:smooth_red_sandstone\",\"minecraft:light_gray_concrete\",\"minecraft:cyan_concrete\",\"minecraft:dripstone_block\",\"minecraft:pink_concrete\",\"minecraft:cut_sandstone_slab\",\"minecraft:gray_concrete\",\"minecraft:green_concrete\",\"minecraft:deepslate_tiles\",\"minecraft:red_concrete\",\"minecraft:black_concrete\"";

		public void read(CompoundTag nbt, HolderLookup.Provider lookupProvider) {
			// A key missing from the tag yields an empty string, not the field default, so data
			// saved without a key loads that list as empty.
			agriculture_crop_mappings  = nbt.getStringOr("agriculture_crop_mappings", "");
			farmland_mappings          = nbt.getStringOr("farmland_mappings", "");
			overworld_embryo_materials = nbt.getStringOr("overworld_embryo_materials", "");
		}

		public CompoundTag save(CompoundTag nbt, HolderLookup.Provider lookupProvider) {
			// Keys must match the ones read uses, or the values come back as empty strings on
			// load.
			nbt.putString("agriculture_crop_mappings", agriculture_crop_mappings);
			nbt.putString("farmland_mappings", farmland_mappings);
			nbt.putString("overworld_embryo_materials", overworld_embryo_materials);
			return nbt;
		}

		public void markSyncDirty() {
			setDirty();
			_syncDirty = true;
		}

		static MapVariables clientSide = new MapVariables();

		public static MapVariables get(LevelAccessor world) {
			// Any server-side accessor, world-generation regions included, resolves to the
			// overworld's storage, so every dimension reads and writes one instance.
			if (world instanceof ServerLevelAccessor serverLevelAccessor) {
				return serverLevelAccessor.getLevel().getServer().getLevel(Level.OVERWORLD).getDataStorage().computeIfAbsent(TYPE);
			} else {
				return clientSide;
			}
		}
	}

	// dataType 0 carries MapVariables, any other value WorldVariables
	public record SavedDataSyncMessage(int dataType, SavedData data) implements CustomPacketPayload {
		/**
		 * The same payload id must be used on both sides for the codec and handler to match.
		 */
		public static final Type<SavedDataSyncMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath("cp_lib", "saved_data_sync"));
		/**
		 * The encoder writes the int, then the data's save output as NBT; which tag is written
		 * depends on the runtime class of data, not on dataType.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, SavedDataSyncMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, SavedDataSyncMessage message) -> {
			buffer.writeInt(message.dataType);
			if (message.data instanceof MapVariables mapVariables)
				buffer.writeNbt(mapVariables.save(new CompoundTag(), buffer.registryAccess()));
			else if (message.data instanceof WorldVariables worldVariables)
				buffer.writeNbt(worldVariables.save(new CompoundTag(), buffer.registryAccess()));
		}, (RegistryFriendlyByteBuf buffer) -> {
			// The decoder reads in encoding order. If the NBT is null, data stays null and
			// handleData ignores the message; otherwise 0 builds MapVariables and any other value,
			// such as 1, builds WorldVariables.
			int dataType = buffer.readInt();
			CompoundTag nbt = buffer.readNbt();
			SavedData data = null;
			if (nbt != null) {
				data = dataType == 0 ? new MapVariables() : new WorldVariables();
				// The instance checks only pick the read method that matches the class chosen
				// above.
				if (data instanceof MapVariables mapVariables) {
					 mapVariables.read(nbt, buffer.registryAccess());
				} else if (data instanceof WorldVariables worldVariables) {
					 worldVariables.read(nbt, buffer.registryAccess());
				}
			}
			return new SavedDataSyncMessage(dataType, data);
		});

		@Override
		public Type<SavedDataSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final SavedDataSyncMessage message, final IPayloadContext context) {
			// Only messages arriving on the client are applied, and a message whose tag decoded to
			// null is dropped.
			if (context.flow() == PacketFlow.CLIENTBOUND && message.data != null) {
				// enqueueWork runs the copy on the main game thread instead of the network thread,
				// so game code never sees clientSide while it is being updated.
				context.enqueueWork(() -> {
					if (message.dataType == 0) {
						// The received instance is saved to a tag and read into clientSide rather
						// than replacing it, so clientSide stays the same object and any code
						// holding a reference sees the new values.
						MapVariables.clientSide.read(((MapVariables) message.data).save(new CompoundTag(), context.player().registryAccess()), context.player().registryAccess());
					} else {
						WorldVariables.clientSide.read(((WorldVariables) message.data).save(new CompoundTag(), context.player().registryAccess()), context.player().registryAccess());
					}
				}).exceptionally(e -> {
					// If the copy throws, the client disconnects with the exception's message as
					// the reason; returning null completes the chained future.
					context.connection().disconnect(Component.literal(e.getMessage()));
					return null;
				});
			}
		}
	}
}
