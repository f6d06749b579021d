/*
 * Event carrying one device id string, stored privately by the constructor.
 */
package com.mm.android.devicehomemodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class DeviceIdEvent extends StringEvent {

    private String deviceId;

    public DeviceIdEvent(String deviceId) {
        super("");
        this.deviceId = deviceId;
    }
}
