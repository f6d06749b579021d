/*
 * Event wrapping a list of strings. It does not extend StringEvent, so it has no message.
 */
package com.mm.android.mobilecommon.eventbus.event;

import java.util.List;

public class StringListEvent {
    private List<String> strings;

    public StringListEvent(List<String> strings) {
        this.strings = strings;
    }

}
