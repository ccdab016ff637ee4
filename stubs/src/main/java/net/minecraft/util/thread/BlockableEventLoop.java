// Stand-in for Minecraft 1.21.1's BlockableEventLoop: a side's task queue; execute runs at once during that side's own part of the tick.
package net.minecraft.util.thread;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class BlockableEventLoop<R extends Runnable> {
    private final Queue<Runnable> pendingRunnables = new ArrayDeque<>();
    private boolean inOwnPart;

    public void execute(Runnable task) {
        if (inOwnPart) task.run();
        else pendingRunnables.add(task);
    }

    public void tell(Runnable task) {
        pendingRunnables.add(task);
    }

    /** Enters this side's part of the tick and runs what was queued for it. */
    public void enterOwnPart() {
        inOwnPart = true;
        // Tasks queued meanwhile wait; Minecraft keeps polling until empty.
        for (int queued = pendingRunnables.size(); queued > 0; queued--) pendingRunnables.poll().run();
    }

    public void leaveOwnPart() {
        inOwnPart = false;
    }

    public boolean isInOwnPart() {
        return inOwnPart;
    }
}
