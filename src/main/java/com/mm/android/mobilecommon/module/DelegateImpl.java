package com.mm.android.mobilecommon.module;

import com.mm.android.mobilecommon.task.HandlerTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.ThreadUtils;

/**
 * Default {@link Delegate} of a provider: request tasks go to the shared background pool, and
 * background tasks run in order on a thread of its own, which releasing stops.
 */
public class DelegateImpl implements Delegate {

    private ExecutorService background;

    @Override
    public void addTask(HandlerTask task) {
        if (task != null) {
            ThreadUtils.execute(task);
        }
    }

    @Override
    public synchronized void addBackgroundTask(HandlerTask task) {
        if (task == null) {
            return;
        }
        if (background == null) {
            background = Executors.newSingleThreadExecutor();
        }
        background.execute(task);
    }

    @Override
    public synchronized void release() {
        if (background != null) {
            background.shutdownNow();
            background = null;
        }
    }
}
