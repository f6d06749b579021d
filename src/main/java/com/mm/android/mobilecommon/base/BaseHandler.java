/*
 * Handler base that ignores messages once cancelled and routes the rest to subclasses. A message
 * with what 2 whose arg1 ErrorUtils classifies as a common error goes to onException. Every other
 * message goes to onMessage. cancelAndClear sets the flag and also empties the queue.
 */
package com.mm.android.mobilecommon.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.android.mobilecommon.utils.ErrorUtils;
import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseHandler extends Handler {
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    public BaseHandler() {
        super();
    }

    public BaseHandler(Looper loop) {
        super(loop);
    }

    /**
     * The flag is set first, so any message dispatched afterwards is ignored;
     * removeCallbacksAndMessages(null) then drops everything still pending.
     */
    public static void cancelAndClear(BaseHandler handler) {
        if (handler == null) {
            return;
        }
        handler.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    public void cancel() {
        cancelled.set(true);
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!cancelled.get()) {
            if (msg.what == 2) {
                LogUtils.log("LorreNo.BaseHandler", "base hander throw exception. what =" + msg.what);
                if (ErrorUtils.isCommonError(msg.arg1)) {
                    onException(msg);
                    return;
                }
            }
            onMessage(msg);

            // After onMessage, an arg1 of 12317 is also posted as a sticky code, whatever the what
            // value.
            if (msg.arg1 == 12317) {
                EventPoster.postStickyCode(msg.arg1);
            }
        }
    }

    public void onException(Message msg) {

    }

    public abstract void onMessage(Message msg);
}
