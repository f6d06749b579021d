/*
 * Creates events whose id is the current time in milliseconds, as text.
 */
package com.lc.lib.rn.event;

public class EventBuilderFactory {

    public static EventBuilder create(String eventName) {
        String eventId = System.currentTimeMillis() + "";
        return new EventBuilder(eventName, eventId, null);
    }
}
