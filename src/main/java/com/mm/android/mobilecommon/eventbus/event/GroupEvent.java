/*
 * Event carrying one DHGroup, read through getGroup(). Its message is always "".
 */
package com.mm.android.mobilecommon.eventbus.event;

import com.mm.android.mobilecommon.entity.device.DHGroup;

public class GroupEvent extends StringEvent {
    private DHGroup group;

    public GroupEvent(DHGroup group) {
        super("");
        this.group = group;
    }

    public DHGroup getGroup() {
        return group;
    }
}
