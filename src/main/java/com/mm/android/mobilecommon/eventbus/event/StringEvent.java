/*
 * Base event holding one immutable message string. Most events here extend it.
 */
package com.mm.android.mobilecommon.eventbus.event;

public class StringEvent {
    private String message;

    public StringEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
