package com.mm.android.mobilecommon.task;

import android.os.Handler;
import android.os.Looper;

import com.lc.stl.exception.BusinessException;

import java.util.concurrent.atomic.AtomicBoolean;

import app.base.ThreadUtils;

/**
 * One background job that starts itself: constructing it queues doBusiness on a background thread.
 * doBusiness posts its own result to the handler; a BusinessException it throws is posted instead
 * as what=2 with arg1=errorCode and the exception as obj (dropped when the handler is null).
 * The start is posted through the main looper so a subclass's own fields are set before
 * doBusiness reads them; a task also handed to an executor still runs only once.
 */
public abstract class BusinessTask implements Runnable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Handler handler;
    private final AtomicBoolean started = new AtomicBoolean(false);

    public BusinessTask(Handler handler) {
        this.handler = handler;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!started.get()) {
                    ThreadUtils.execute(BusinessTask.this);
                }
            }
        });
    }

    public abstract void doBusiness() throws BusinessException;

    /** The handler the result goes to; null when none was given. */
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void run() {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        try {
            doBusiness();
        } catch (BusinessException e) {
            e.printStackTrace();
            if (handler != null) {
                handler.obtainMessage(2, e.errorCode, 0, e).sendToTarget();
            }
        }
    }
}
