/*
 * Shared fixed-size executor that logs failures and rejections instead of throwing them.
 * getInstance builds it lazily with double-checked locking. afterExecute pulls out exceptions that
 * submitted futures would otherwise keep to themselves and logs them with formatStackTrace.
 */
package com.lc.lib.dispatch.util;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskThreadPool extends ThreadPoolExecutor {
    private static TaskThreadPool instance;
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Core and maximum sizes are equal, e.g. 8 processors give 9 threads, so the 30-second
     * keep-alive never trims threads unless core timeout is enabled.
     */
    private static final int corePoolSize = cpuCount + 1;
    private static final int maxPoolSize = corePoolSize;

    private TaskThreadPool(int coreSize, int maxSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, ThreadFactory threadFactory) {
        super(coreSize, maxSize, keepAliveTime, timeUnit, blockingQueue, threadFactory, new RejectedExecutionHandler() {

            @Override // java.util.concurrent.RejectedExecutionHandler
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                // A rejected task is only logged: it is dropped and the caller gets no exception.
                // With 9 threads busy and 64 tasks queued, the 74th pending task lands here.
                Log.e("InitManager", "Task rejected, too many task!");
            }
        });
    }

    public static String formatStackTrace(StackTraceElement[] elements) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : elements) {
            sb.append("    at ");
            sb.append(element.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    public static TaskThreadPool getInstance() {
        if (instance == null) {
            synchronized (TaskThreadPool.class) {
                if (instance == null) {
                    instance = new TaskThreadPool(corePoolSize, maxPoolSize, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<>(64), new NamedThreadFactory());
                }
            }
        }
        return instance;
    }

    @Override
    protected void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        // Tasks from submit() are wrapped in a Future that stores their exception, so throwable
        // arrives as null. get() on the finished future gets the exception back without blocking.
        if (throwable == null && (runnable instanceof Future)) {
            try {
                ((Future) runnable).get();
            } catch (CancellationException e) {
                throwable = e;
            } catch (ExecutionException e) {
                throwable = e.getCause();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so code that runs later on this worker thread can
                // still see it.
                Thread.currentThread().interrupt();
            }
        }
        if (throwable != null) {
            Log.w("InitManager", "Running task appeared exception! Thread [" + Thread.currentThread().getName() + "], because [" + throwable.getMessage() + "]\n" + formatStackTrace(throwable.getStackTrace()));
        }
    }
}
