// Stand-in for Minecraft's HolderLookup: the registry access that saving and networking hand on.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}
