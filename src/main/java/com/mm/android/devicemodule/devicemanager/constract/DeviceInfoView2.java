package com.mm.android.devicemodule.devicemanager.constract;

import android.os.Bundle;

import com.mm.android.mobilecommon.entity.device.DHAp;

/**
 * Adds device info calls on top of the DeviceMainView contract.
 */
public interface DeviceInfoView2 extends DeviceMainView {

    void showDeviceInfo();

    void refreshDeviceInfo();

    DHAp getDevice();

    /**
     * Reads the accessory ("device_id", "ap_id") from the page's arguments; false when it is not
     * found.
     */
    boolean restoreState(Bundle bundle);
}
