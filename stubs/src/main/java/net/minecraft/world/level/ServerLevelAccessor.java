// Stand-in for Minecraft's ServerLevelAccessor (not the game): a server world as spawn rules see it.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
