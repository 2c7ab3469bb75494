// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.Level;

public abstract class Entity {
	protected Level level;

	/**
	 * Drops the coordinates; Minecraft entities keep a position.
	 */
	protected Entity(Level level, double x, double y, double z) {
		this.level = level;
	}

	public Level level() {
		return level;
	}

	public HolderLookup.Provider registryAccess() {
		return level.registryAccess();
	}
}
