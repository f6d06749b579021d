/*
 * Event carrying a list of numeric device ids; the getter returns the very list passed to the
 * constructor, so later changes show through.
 */
package com.mm.android.devicehomemodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

import java.util.List;

public class DeviceIdsEvent extends StringEvent {

    private List<Long> deviceIds;

    public DeviceIdsEvent(List<Long> deviceIds) {
        super("");
        this.deviceIds = deviceIds;
    }

    public List<Long> getDeviceIds() {
        return deviceIds;
    }
}
