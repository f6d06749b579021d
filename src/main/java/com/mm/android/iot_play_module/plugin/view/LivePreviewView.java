/*
 * Declares the calls a live preview screen accepts on top of PlayerEvents: audio and stream type
 * settings, channel and function configuration, window index, sound-camera status and showing or
 * hiding loading.
 */
package com.mm.android.iot_play_module.plugin.view;

import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.base.play_commponent.base.PlayerEvents;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.cache.LCMediaFunctionsConfig;


public interface LivePreviewView extends PlayerEvents {

    void setAudioEnabled(boolean enabled);
    void setStreamType(int streamType);
    void updateChannelConfig(LCMediaChannel channel, LCMediaFunctionsConfig config);
    void setWindowIndex(int index);
    void onSoundCameraStatus(SoundCameraStatusInfo infoList);
    void updateSoundCameraStatus(SoundCameraStatusInfo infoList);
    void showLoading();
    void hideLoading();

}
