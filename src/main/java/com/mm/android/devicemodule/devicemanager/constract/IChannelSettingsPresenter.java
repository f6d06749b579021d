package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.device.DHChannel;

/**
 * Presenter contract of the settings page of one channel: the channel it shows, whether it has
 * cloud storage or an AI plan (asked before deleting), and the requests the page sends (remove a
 * shared channel, delete the channel or device, wake a sleeping device).
 */
public interface IChannelSettingsPresenter extends DeviceMainView {

    DHChannel getChannel();

    /** Re-reads the channel from the device cache. */
    void reloadChannel();

    boolean hasCloudStorageAbility();

    boolean hasHumanStrategyAbility();

    /** Removes the channel shared with this account. */
    void refreshChannelConfig();

    /** Deletes the channel (or the whole single-channel device) with its two delete options. */
    void setChannelState(boolean setEnabled, boolean sendCmd);

    void wakeDevice();
}
