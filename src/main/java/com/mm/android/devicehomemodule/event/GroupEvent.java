/*
 * Event exposing a DHGroup through getGroup; its only constructor is protected, so instances come
 * from subclasses or this package.
 */
package com.mm.android.devicehomemodule.event;

import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class GroupEvent extends StringEvent {

    private DHGroup group;

    public DHGroup getGroup() {
        return this.group;
    }

    protected GroupEvent() {
        // Passes null to the parent constructor, where the sibling events pass a string.
        super(null);
    }
}
