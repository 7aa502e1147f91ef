// Stand-in for Minecraft's SimpleParticleType (not the game): a particle by id.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public record SimpleParticleType(Identifier id) {
}
