// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	protected Level level;
	private final Vec3 position;

	protected Entity(Level level, double x, double y, double z) {
		this.level = level;
		this.position = new Vec3(x, y, z);
	}

	public Level level() {
		return level;
	}

	public Vec3 position() {
		return position;
	}

	public HolderLookup.Provider registryAccess() {
		return level.registryAccess();
	}
}
