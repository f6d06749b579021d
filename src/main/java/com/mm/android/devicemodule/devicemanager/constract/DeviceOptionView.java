package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Presenter side of the notification settings: loading the switches' states, turning alarm,
 * doorbell call, offline and large-picture notifications on or off, and the "never remind" choice.
 */
public interface DeviceOptionView extends MvpPresenter{
    /** Records that the user asked never to be reminded before turning alarms off. */
    void showOptions();

    /** Reloads the large-picture notification state. */
    void refreshOptions();

    /** True once the user asked never to be reminded before turning alarms off. */
    boolean isDeviceSupported();

    /** Whether the channel has senior configuration, which allows retrying a failed load. */
    boolean isSeniorConfigureChannel();

    void setDisturbEnable(boolean status);

    void setCallEventEnable(boolean status);

    void setOfflineEventEnable(boolean status);

    void setLargeImageEnable(boolean status);
}
