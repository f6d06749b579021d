/*
 * Each call returns a new, unstarted thread named with the next counter value, starting at 1.
 */
package com.lc.lib.dispatch.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory for TaskThreadPool: numbered, non-daemon threads named "dispatch-task-N".
 */
public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "dispatch-task-" + threadNumber.getAndIncrement());
        // A new thread inherits daemon status from the thread creating it, so this forces it off.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        return thread;
    }
}
