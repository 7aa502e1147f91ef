// Stand-in for Minecraft's ParticleTypes (not the game): the particles the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
	public static final SimpleParticleType ASH = new SimpleParticleType(Identifier.withDefaultNamespace("ash"));
}
