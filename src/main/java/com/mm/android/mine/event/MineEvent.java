/*
 * Event carrying a string, kept both by the base class and in message3.
 */
package com.mm.android.mine.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class MineEvent extends StringEvent {

    public MineEvent(String s) {
        super(s);
        message3 = s;
    }

    /**
     * This initializer runs after super(s) but before the constructor body, so message3 ends up as
     * s, not empty.
     */
    String message3 = "";

}
