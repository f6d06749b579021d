/*
 * Bean pairing a device index number and a text label with the inherited baseId; the accessors
 * only read or replace the fields, with no checks.
 */
package com.mm.android.olddevicemodule.model.bean;

public class DeviceStatus extends BaseValue {
    int deviceIndex;

    String label;

    public String getLabel() {
        return label;
    }

    public int getDeviceIndex() {
        return deviceIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDeviceIndex(int deviceIndex) {
        this.deviceIndex = deviceIndex;
    }
}
