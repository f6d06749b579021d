/*
 * Payload-free event. As with DefaultEvent, its message is "".
 */
package com.mm.android.mobilecommon.eventbus.event;

public class EmptyEvent extends StringEvent {

    public EmptyEvent() {
        super("");
    }
}
