package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * Presenter contract of a device-level settings page, a device counterpart to ChannelDeviceView.
 */
public interface DeviceChannelView extends DefinitionListener {

    void queryState();

    boolean hasCloudStorage();

    void setStorageState(boolean enabled, boolean overwrite);

    boolean isHumanStrategyEnabled();

    DHDevice getDevice();

}
