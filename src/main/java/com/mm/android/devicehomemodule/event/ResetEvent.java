/*
 * Event with no payload; its class alone is the reset signal.
 */
package com.mm.android.devicehomemodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class ResetEvent extends StringEvent {

    public ResetEvent() {
        super("");
    }
}
