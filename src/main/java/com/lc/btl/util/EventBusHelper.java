/*
 * Static facade that routes subscribe, post and unsubscribe calls to one EventBusBridge wrapping
 * greenrobot's default EventBus. The bridge is created on the first call, so no setup is needed.
 * Subscribers should be unsubscribed with the same object they were subscribed with.
 */
package com.lc.btl.util;

import app.base.EventBusApi;
import com.lc.btl.eventbus.EventBusBridge;

import org.greenrobot.eventbus.EventBus;

public final class EventBusHelper {
    private static volatile EventBusApi sInstance;

    private static EventBusApi getInstance() {
        // The check is not locked, but any bridge created here wraps the same default bus.
        if (sInstance == null) {
            sInstance = new EventBusBridge(EventBus.getDefault());
        }
        return sInstance;
    }

    public static void subscribe(Object subscriber) {
        getInstance().register(subscriber);
    }

    public static void post(Object subscriber) {
        getInstance().post(subscriber);
    }

    public static void unsubscribe(Object subscriber) {
        getInstance().unregister(subscriber);
    }

}
