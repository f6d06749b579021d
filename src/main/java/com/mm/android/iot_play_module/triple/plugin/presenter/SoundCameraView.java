/*
 * Declares a callback interface that extends PlayerEvents with the same callbacks as
 * SoundCameraFunctionsView, except the one for a loaded functions config.
 */
package com.mm.android.iot_play_module.triple.plugin.presenter;

import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.base.play_commponent.base.PlayerEvents;

public interface SoundCameraView extends PlayerEvents {
    public void onSoundStateChanged(boolean open);

    public void onVolumeChanged(int volume);

    void onStreamTypeChanged(int streamType);

    void onCameraStatusLoaded(SoundCameraStatusInfo soundCameraStatusInfo);

    void onCameraStatusUpdated(SoundCameraStatusInfo soundCameraStatusInfo);

    void onRecordStateChanged();

    void onPlaybackStopped();
}
