package com.mm.android.mobilecommon.task;

import android.os.Handler;

import com.lc.stl.exception.BusinessException;

/**
 * One background job bound to the handler its result goes to, run by handing it to an executor.
 * doBusiness posts its own result; a BusinessException it throws is posted instead as what=2 with
 * arg1=errorCode and the exception as obj (dropped when the handler is null).
 */
public abstract class HandlerTask implements Runnable {

    private final Handler handler;

    public HandlerTask(Handler handler) {
        this.handler = handler;
    }

    public abstract void doBusiness() throws BusinessException;

    /** The handler the result goes to; null when none was given. */
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void run() {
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
