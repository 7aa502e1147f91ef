// Stand-in for Minecraft's Attribute (not the game): an attribute by name.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
