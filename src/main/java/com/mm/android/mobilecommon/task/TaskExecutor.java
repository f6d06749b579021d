package com.mm.android.mobilecommon.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the tasks handed to it one after another on its own background thread (created on first
 * use), so tasks of one executor never overlap.
 */
public class TaskExecutor {

    private ExecutorService executor;

    public void execute(Runnable task) {
        ExecutorService current;
        synchronized (this) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            current = executor;
        }
        current.execute(task);
    }

    /** Same as execute. */
    public void submit(Runnable task) {
        execute(task);
    }

    /** Drops the queued tasks and interrupts the running one; a later execute starts a new thread. */
    public synchronized void cancelAll() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Stops the thread once queued tasks are done; a later execute starts a new one. */
    public synchronized void shutdown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
