/*
 * Delayed-task queue driven by a tick manager for one tick type, SERVER by default. addRunnable
 * stores a task with a tick countdown. tick, called at the END phase, counts each task down and
 * removes those that are due. It then runs them in queue order. The list is guarded by its own
 * monitor, so tasks can be added from another thread while ticks run.
 */
package com.renvorio.utility.scheduling;

import com.renvorio.utility.interfaces.ITickHandler;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Runs tasks after a number of ticks, on the server's ticks unless given another tick type.
 */
public class CommonScheduler implements ITickHandler {

    private final TickEvent.Type type;
    /**
     * Every access goes through synchronized (tasks).
     */
    private final List<ScheduledTask> tasks = new ArrayList<>();

    public CommonScheduler() {
        this(TickEvent.Type.SERVER);
    }

    public CommonScheduler(TickEvent.Type type) {
        this.type = type;
    }

    /**
     * Runs r after tickDelay ticks; 0 runs it on the next tick.
     */
    public void addRunnable(Runnable r, int tickDelay) {
        synchronized (tasks) {
            tasks.add(new ScheduledTask(r, tickDelay));
        }
    }

    @Override
    public void tick(TickEvent.Type type, Object... tickData) {
        // Due tasks are gathered first and run after the lock is released.
        List<Runnable> due = new ArrayList<>();
        synchronized (tasks) {
            for (Iterator<ScheduledTask> it = tasks.iterator(); it.hasNext(); ) {
                ScheduledTask task = it.next();
                // Compares the old count, then decrements it. Example: tickDelay 2 gives 2 then 1
                // on the first two ticks and runs on the third. Zero or a negative delay runs on
                // the first tick.
                if (task.ticksLeft-- <= 0) {
                    due.add(task.runnable);
                    it.remove();
                }
            }
        }
        // Run outside the lock, so a task may schedule another.
        due.forEach(Runnable::run);
    }

    @Override
    public EnumSet<TickEvent.Type> getHandledTypes() {
        return EnumSet.of(type);
    }

    @Override
    public boolean canFire(TickEvent.Phase phase) {
        // Only END, so each tick counts down once and not once per phase.
        return phase == TickEvent.Phase.END;
    }

    @Override
    public String getName() {
        return "CommonScheduler";
    }

    /**
     * Holds a mutable countdown that tick changes in place while holding the list's lock.
     */
    private static class ScheduledTask {

        private final Runnable runnable;
        private int ticksLeft;

        private ScheduledTask(Runnable runnable, int ticksLeft) {
            this.runnable = runnable;
            this.ticksLeft = ticksLeft;
        }
    }
}
