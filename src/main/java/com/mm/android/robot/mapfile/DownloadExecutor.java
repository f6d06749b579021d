/*
 * Thread pool for download work that favours the newest submission: createDefault builds 2 core
 * and 3 maximum threads over an 8-slot queue. When a task is rejected, ClearQueuePolicy discards
 * every queued task and submits the rejected one instead.
 */
package com.mm.android.robot.mapfile;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadExecutor extends ThreadPoolExecutor {

    public DownloadExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit,
                            BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler ) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, handler );
    }

    public static DownloadExecutor createDefault() {
        DownloadExecutor executor = new DownloadExecutor(
                2,
                3,
                1,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(8),
                new ClearQueuePolicy() );
        return executor;
    }

    public static class ClearQueuePolicy implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // A shut-down pool drops the rejected runnable silently. Otherwise, with 3 threads
            // busy and 8 tasks queued, the 12th task clears those 8 and then takes a queue slot.
            if ( !executor.isShutdown() ) {
                BlockingQueue<Runnable> queue = executor.getQueue();
                queue.clear();
                executor.execute(r);
            }
        }
    }
}
