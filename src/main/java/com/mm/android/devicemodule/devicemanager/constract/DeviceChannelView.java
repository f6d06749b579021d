package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * View contract for a device-level page, a device counterpart to ChannelDeviceView.
 */
public interface DeviceChannelView extends DefinitionListener {

    void updateViews();

    boolean isTelephoneTipShow();

    void refreshTips(boolean isTelephoneTipShow, boolean isKmEnabled);

    boolean isKmEnabled();

    DHDevice getDevice();

}
