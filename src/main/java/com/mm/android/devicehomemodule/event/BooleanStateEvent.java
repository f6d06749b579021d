/*
 * Event carrying one on/off flag, set by the constructor; the field is public, so it can still be
 * reassigned later.
 */
package com.mm.android.devicehomemodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class BooleanStateEvent extends StringEvent {
    public boolean enabled = false;

    public BooleanStateEvent(boolean enabled) {
        super("");
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
