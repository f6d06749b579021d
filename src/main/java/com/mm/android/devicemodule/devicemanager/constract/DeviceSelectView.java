package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * Device view that reports the device the user picked.
 */
public interface DeviceSelectView extends DeviceBaseView{
    void onDeviceSelected(DHDevice deviceItem);
}
