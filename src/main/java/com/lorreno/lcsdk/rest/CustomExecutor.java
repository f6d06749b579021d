package com.lorreno.lcsdk.rest;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide pool for the REST and P2P lookup tasks below; 8 core threads, at most 12, and a
 * bounded queue of 12.
 */
public class CustomExecutor {

    private static volatile CustomExecutor sInstance;

    private ExecutorService mThreadPool;

    private CustomExecutor(int maxSize, int capacity)
    {
        int size = 8; // core pool size;
        // Extra threads beyond 8 start only once the queue is full; when both are full the
        // submitting thread runs the task itself.
        mThreadPool = new ThreadPoolExecutor(size, maxSize,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(capacity),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public static CustomExecutor getInstance() {
        if (null == sInstance) {
            synchronized (CustomExecutor.class) {
                if (null == sInstance) {
                    // Both limits are fixed here at 12; changing them affects every caller.
                    sInstance = new CustomExecutor(12, 12);
                }
            }
        }
        return sInstance;
    }

    /**
     * Exceptions thrown by the task surface only through the returned Future.
     */
    public <T> Future<T> sumbit(Callable<T> task) {

        return mThreadPool.submit(task);
    }
}
