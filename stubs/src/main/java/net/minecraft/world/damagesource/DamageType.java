// Stand-in for Minecraft's DamageType (not the game): a damage type as its data file gives it.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
