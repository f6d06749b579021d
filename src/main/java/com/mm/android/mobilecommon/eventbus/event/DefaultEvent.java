/*
 * Event with no payload. Its message is always the empty string.
 */
package com.mm.android.mobilecommon.eventbus.event;

public class DefaultEvent extends StringEvent{

    public DefaultEvent() {
        super("");
    }
}
