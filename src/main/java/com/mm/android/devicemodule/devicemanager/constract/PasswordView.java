package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Ringtone and volume page view: loading, failure and the chosen names of both rows.
 */
public interface PasswordView extends MvpView{

    void hideRingtoneLoading();

    void hideVolumeLoading();

    void onRingtoneLoadFailed();

    void onVolumeLoadFailed();

    void showRingtoneLoading();

    void showVolumeLoading();

    void updateRingtoneName(String item);

    void updateVolumeName(String item);
}
