/*
 * Holds a single static listener: setting a new one replaces the old, and posts made without a
 * listener are dropped.
 */
package com.lc.lib.rn.event;

/**
 * 用于作为事件管理类
 */
public class EventBus2 {

    private static EventListener listener;

    public static void setListener(EventListener eventListener) {
        listener = eventListener;
    }

    public static void post(Event2 event) {
        if (listener != null) {
            listener.onEvent(event);
        }
    }
}
