/*
 * Declares a callback interface that extends PlayerEvents with notices about a loaded functions
 * config, sound and volume, stream type, camera status, recording state and playback stopping.
 */
package com.mm.android.iot_play_module.triple.plugin.presenter;

import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.base.play_commponent.base.PlayerEvents;
import com.mm.base.play_commponent.cache.LCMediaFunctionsConfig;

public interface SoundCameraFunctionsView extends PlayerEvents {
    public void onFunctionsConfigLoaded(LCMediaFunctionsConfig config);

    public void onSoundStateChanged(boolean open);

    public void onVolumeChanged(int volume);

    void onStreamTypeChanged(int streamType);

    void onCameraStatusLoaded(SoundCameraStatusInfo soundCameraStatusInfo);

    void onCameraStatusUpdated(SoundCameraStatusInfo soundCameraStatusInfo);

    void onRecordStateChanged();

    void onPlaybackStopped();
}
