// Stand-in for Minecraft's SpawnEggItem (not the game): using it places its entity where the player stands.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
	public SpawnEggItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// Spawns the entity at the player and never uses up the egg, unlike the game.
		if (!level.isClientSide()) {
			Entity entity = spawnEggType().create(level, EntitySpawnReason.SPAWN_ITEM_USE);
			entity.snapTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), 0f);
			level.addFreshEntity(entity);
		}
		return InteractionResult.SUCCESS;
	}
}
