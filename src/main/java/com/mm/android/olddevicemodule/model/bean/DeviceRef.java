/*
 * Pairs a Device object with the inherited baseId, using plain getter and setter access.
 */
package com.mm.android.olddevicemodule.model.bean;

import com.mm.android.olddevicemodule.db.Device;

public class DeviceRef extends BaseValue {
    Device device;

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
