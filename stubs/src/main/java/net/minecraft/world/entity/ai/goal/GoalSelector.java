// Stand-in for Minecraft's GoalSelector (not the game): runs goals by priority and the controls they take.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
	private final List<Wrapped> goals = new ArrayList<>();
	private final Map<Goal.Flag, Wrapped> holders = new EnumMap<>(Goal.Flag.class);

	private static final class Wrapped {
		final int priority;
		final Goal goal;
		boolean running;

		Wrapped(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}

	public void addGoal(int priority, Goal goal) {
		goals.add(new Wrapped(priority, goal));
		goals.sort(Comparator.comparingInt(wrapped -> wrapped.priority));
	}

	/**
	 * Stops the goals that can't go on, starts those that can be used and whose controls are
	 * free or held by a goal of lower priority, then ticks every running goal.
	 */
	public void tick() {
		for (Wrapped wrapped : goals)
			if (wrapped.running && !wrapped.goal.canContinueToUse())
				stop(wrapped);
		for (Wrapped wrapped : goals) {
			if (wrapped.running || !wrapped.goal.getFlags().stream().allMatch(flag -> holders.get(flag) == null || holders.get(flag).priority > wrapped.priority)
					|| !wrapped.goal.canUse())
				continue;
			for (Goal.Flag flag : wrapped.goal.getFlags()) {
				if (holders.get(flag) != null)
					stop(holders.get(flag));
				holders.put(flag, wrapped);
			}
			wrapped.running = true;
			wrapped.goal.start();
		}
		for (Wrapped wrapped : goals)
			if (wrapped.running)
				wrapped.goal.tick();
	}

	private void stop(Wrapped wrapped) {
		wrapped.running = false;
		holders.values().removeIf(holder -> holder == wrapped);
		wrapped.goal.stop();
	}
}
