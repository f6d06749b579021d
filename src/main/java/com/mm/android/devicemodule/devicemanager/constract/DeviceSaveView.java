package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Alarm sound page view: loading, failure and state of the alarm switch and the sound volume.
 */
public interface DeviceSaveView extends MvpView {

    void hideSwitchLoading();

    void hideVolumeLoading();

    void onSwitchStateChanged(boolean selected, boolean isSetValue);

    void setSoundVolume(String soundVolume);

    void showSwitchLoadFailed();

    void showSwitchLoading();

    void showVolumeLoadFailed();

    void showVolumeLoading();
}
