// Stand-in for NeoForge's mod loading at start.
package net.neoforged.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
	private static final Map<Class<?>, ModContainer> LOADED = new HashMap<>();

	public static synchronized ModContainer load(Class<?> modClass) {
		if (LOADED.containsKey(modClass))
			return LOADED.get(modClass);
		IEventBus modBus = BusBuilder.builder().build();
		ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value());
		// the mod's classes are found in its package, on the class path folder that holds the mod
		try {
			// Only a constructor taking exactly an IEventBus and a ModContainer is accepted, while
			// NeoForge also accepts other combinations of these parameters.
			modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
			Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
			try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
				for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
					Class<?> found = Class.forName(root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", ""), false, modClass.getClassLoader());
					if (found.isAnnotationPresent(EventBusSubscriber.class)) {
						modBus.register(found);
						NeoForge.EVENT_BUS.register(found);
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Failed to load mod " + container.getModId(), e);
		}
		// Only these four registries get a RegisterEvent, in this order; NeoForge fires one for
		// every registry.
		for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, NeoForgeRegistries.ATTACHMENT_TYPES))
			modBus.post(new RegisterEvent(registry));
		modBus.post(new RegisterCapabilitiesEvent());
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new RegisterPayloadHandlersEvent());
		LOADED.put(modClass, container);
		return container;
	}
}
