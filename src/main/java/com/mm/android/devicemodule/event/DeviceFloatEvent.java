/*
 * Event carrying a label and a float value. The string handed to StringEvent is always empty, so
 * the data travels only in label and value.
 */
package com.mm.android.devicemodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class DeviceFloatEvent extends StringEvent {

    private String label = "";
    public float value;

    public DeviceFloatEvent(String label, float value) {
        super("");
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

}
