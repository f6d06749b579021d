package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.device.DHAp;

/**
 * Adds device info calls on top of the DeviceMainView contract.
 */
public interface DeviceInfoView2 extends DeviceMainView {

    void showDeviceInfo();

    void refreshDeviceInfo();

    DHAp getDevice();
}
