/*
 * Event keeping its text separately from the message, which is always "".
 */
package com.mm.android.mobilecommon.eventbus.event;

public class TextEvent extends StringEvent {
    private String text;

    public TextEvent(String text) {
        super("");
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
