package com.mm.android.mobilecommon.base;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * Runs submitted tasks one at a time, in submission order, on a single background thread that is
 * created on first use. The worker lowers its own priority to background before running.
 */
public class ThreadPool {

    private static volatile ExecutorService executor;

    public static Future<?> submit(Runnable runnable) {
        if (executor == null) {
            // Double-checked locking on the volatile field ensures one executor is created; the
            // lock object is the ExecutorService class.
            synchronized (ExecutorService.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor(new PriorityThreadFactory());
                }
            }
        }
        return executor.submit(runnable);
    }

    static class PriorityRunnable implements Runnable {

        Runnable task;

        public PriorityRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            // The priority is set here, inside the new thread, because Process.setThreadPriority
            // applies to the calling thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            task.run();
        }
    }

    static class PriorityThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(new PriorityRunnable(r));
        }
    }

}
