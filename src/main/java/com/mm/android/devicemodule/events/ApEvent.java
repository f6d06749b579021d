/*
 * Event with public text and ApBean fields; the protected constructor hands null to StringEvent.
 */
package com.mm.android.devicemodule.events;

import com.mm.android.mobilecommon.entity.ApRequest;

public class ApEvent extends com.mm.android.mobilecommon.eventbus.event.StringEvent {
    public String text;
    public ApRequest.ApBean apBean;

    protected ApEvent() {
        super(null);
    }
}
