/*
 * Event pairing a message with a tag string, read through getTag().
 */
package com.mm.android.mobilecommon.eventbus.event;

public class TaggedEvent extends StringEvent {

    private String tag = "";

    public TaggedEvent(String message, String tag) {
        super(message);
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

}
