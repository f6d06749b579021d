/*
 * A process-wide singleton that owns one fixed-size executor, created when the class loads.
 */
package app.init.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool on which InitManager runs the asynchronous initializers.
 */
public final class ThreadPools {
    private static final ThreadPools INSTANCE = new ThreadPools();

    /**
     * The pool has one thread per available processor but never fewer than two; for example, 8
     * processors give 8 threads and 1 gives 2.
     */
    private final ExecutorService executor =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    private ThreadPools() {
    }

    public static ThreadPools getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
