package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Contract for the alarm sound page: load and set the alarm sound, load the sound volume.
 */
public interface DeviceDetailView extends MvpPresenter{

    boolean supportsDecibelCheck();

    boolean isDeviceOnline();

    void loadSoundVolume();

    void loadAlarmSound();

    void setAlarmSound(boolean checked);
}
