package org.garrotec.tool.others;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs {@link #onTask()} again and again on its own background thread: first after a delay, then
 * at a fixed interval (the next run waits for the previous one to finish). Scheduling again
 * replaces the previous schedule; {@link #cancel()} stops it. An exception thrown by onTask is
 * logged and does not stop the timer.
 */
public abstract class TaskTimer {
    private static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(1, r -> {
        Thread thread = new Thread(r, "TaskTimer");
        thread.setDaemon(true);
        return thread;
    });

    private ScheduledFuture<?> future;

    protected abstract void onTask();

    /**
     * @param delay  milliseconds before the first run
     * @param period milliseconds between the end of one run and the start of the next
     */
    public synchronized void schedule(long delay, long period) {
        cancel();
        future = SCHEDULER.scheduleWithFixedDelay(() -> {
            try {
                onTask();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, delay, period, TimeUnit.MILLISECONDS);
    }

    /** Stops the schedule; a run in progress finishes. */
    public synchronized void cancel() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }
}
