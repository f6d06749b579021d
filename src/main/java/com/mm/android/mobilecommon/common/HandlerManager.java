package com.mm.android.mobilecommon.common;

import android.os.Handler;

import com.mm.android.mobilecommon.base.BaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the handlers a screen hands out, so that all of them can be silenced when the screen goes
 * away: cancelAll cancels each BaseHandler and drops every pending message and callback.
 */
public class HandlerManager {
    private final List<Handler> handlers = new ArrayList<>();

    public synchronized Handler register(Handler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
        return handler;
    }

    public synchronized void cancelAll() {
        for (Handler handler : handlers) {
            if (handler instanceof BaseHandler) {
                ((BaseHandler) handler).cancel();
            }
            handler.removeCallbacksAndMessages(null);
        }
        handlers.clear();
    }
}
