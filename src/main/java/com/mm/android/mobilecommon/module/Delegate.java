package com.mm.android.mobilecommon.module;

import com.mm.android.mobilecommon.task.HandlerTask;

/**
 * The work a provider hands off; released when the provider is released.
 */
public interface Delegate {
    void release();

    /** Runs a request task off the main thread; its result goes to the task's handler. */
    void addTask(HandlerTask task);

    /** Runs a low-priority task (cache refreshes) one after another on the delegate's own thread. */
    void addBackgroundTask(HandlerTask task);
}
