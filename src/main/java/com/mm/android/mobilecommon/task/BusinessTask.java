package com.mm.android.mobilecommon.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import app.base.ThreadUtils;

/**
 * A HandlerTask that starts itself: constructing it queues doBusiness on a background thread.
 * The start is posted through the main looper so a subclass's own fields are set before
 * doBusiness reads them; a task also handed to an executor still runs only once.
 */
public abstract class BusinessTask extends HandlerTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AtomicBoolean started = new AtomicBoolean(false);

    public BusinessTask(Handler handler) {
        super(handler);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!started.get()) {
                    ThreadUtils.execute(BusinessTask.this);
                }
            }
        });
    }

    @Override
    public void run() {
        if (started.compareAndSet(false, true)) {
            super.run();
        }
    }
}
