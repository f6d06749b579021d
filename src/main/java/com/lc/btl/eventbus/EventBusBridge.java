/*
 * Adapts a greenrobot EventBus to EventBusApi by forwarding register, post and unregister
 * unchanged to the wrapped instance, which must be non-null.
 */
package com.lc.btl.eventbus;

import org.greenrobot.eventbus.EventBus;

import app.base.EventBusApi;

public class EventBusBridge implements EventBusApi {
    private EventBus eventBus;

    public EventBusBridge(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    @Override
    public void post(Object event) {
        eventBus.post(event);
    }

    @Override
    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }
}
