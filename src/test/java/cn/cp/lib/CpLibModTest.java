/*
 * A single test that loads the mod and checks that its blocks and items are registered, its config
 * is attached to the container and its sync payload is registered.
 */
package cn.cp.lib;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import cn.cp.lib.configuration.CropariumConfigConfiguration;
import cn.cp.lib.network.CpLibModVariables;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class CpLibModTest {
	@Test
	void startRegistersBlocksItemsConfigAndSyncMessage() {
		ModContainer container = ModLoader.load(CpLibMod.class);
		// The block registry returns air for an unknown id, so not getting air means the id was
		// registered.
		for (String block : List.of("dragon_breath", "excessively_sweet_water", "honeycomb_block_farmland", "honeycomb_block_farmland_moist", "honeycomb_block_farmland_moist_s"))
			assertNotSame(Blocks.AIR, BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("cp_lib", block)), block);
		// The item registry likewise falls back to air, so the same check works for the five
		// module items.
		for (String item : List.of("fortune_reactor_module", "agriculture_reactor_module", "autosmelting_reactor_module", "xp_reactor_module", "autogather_reactor_module"))
			assertNotSame(Items.AIR, BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("cp_lib", item)), item);
		// This compares by identity, so it passes only for the very SPEC object that CpLibMod
		// registered as the COMMON config.
		assertSame(CropariumConfigConfiguration.SPEC, container.configs.get(ModConfig.Type.COMMON));
		// A non-null registration shows that CpLibModVariables' sync message reached the payload
		// registrar when networking was registered.
		assertNotNull(PayloadRegistrar.getRegistration(CpLibModVariables.SavedDataSyncMessage.TYPE));
	}
}
