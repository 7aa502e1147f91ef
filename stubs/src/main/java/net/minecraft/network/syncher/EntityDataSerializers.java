// Stand-in for Minecraft's EntityDataSerializers (not the game): the stand-in needs only the value's class.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
	public static final Class<Integer> INT = Integer.class;
}
