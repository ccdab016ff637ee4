// Stand-in for Minecraft 1.21.1's GoalSelector: runs the goals by priority; a running goal holds its flags against lower ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    /**
     * Each call both re-evaluates and ticks every goal, where Minecraft's Mob re-evaluates goals
     * only every other tick.
     */
    public void tick() {
        EnumSet<Goal.Flag> taken = EnumSet.noneOf(Goal.Flag.class);
        for (Entry e : goals) {
            boolean free = e.goal.getFlags().stream().noneMatch(taken::contains);
            boolean use = free && (e.running ? e.goal.canContinueToUse() : e.goal.canUse());
            if (use && !e.running) {
                e.running = true;
                e.goal.start();
            } else if (!use && e.running) {
                e.running = false;
                e.goal.stop();
            }
            if (e.running) {
                taken.addAll(e.goal.getFlags());
                e.goal.tick();
            }
        }
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
