/*
 * Event carrying a numeric code and a description. The description is also passed up as the
 * message, so getMessage() returns it.
 */
package com.mm.android.mobilecommon.eventbus.event;

public class CodedEvent extends StringEvent {
    private int code = -1;
    private String description = "";

    public CodedEvent(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }
}
