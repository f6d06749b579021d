/*
 * View that receives one device to display, beyond what DeviceBaseView declares.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.device.DHDevice;

public interface DeviceInfoView extends DeviceBaseView{

    void showDevice(DHDevice device);
}
