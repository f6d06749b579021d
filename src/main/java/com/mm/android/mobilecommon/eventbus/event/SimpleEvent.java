/*
 * Event whose only content is its message string.
 */
package com.mm.android.mobilecommon.eventbus.event;

public class SimpleEvent extends StringEvent {

    public SimpleEvent(String message) {
        super(message);
    }
}
