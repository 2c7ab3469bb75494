// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
	public static final SimpleParticleType PORTAL = new SimpleParticleType("portal");
	public static final SimpleParticleType COMPOSTER = new SimpleParticleType("composter");
}
