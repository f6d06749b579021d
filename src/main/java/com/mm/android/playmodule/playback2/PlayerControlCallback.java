/*
 * Two callbacks reporting a window's seek progress and its sound open result.
 */
package com.mm.android.playmodule.playback2;

/**
 * 播放窗口状态变化时的回调
 */
public interface PlayerControlCallback {

    void onSeekChanged(int winId, int progress, boolean stopped, boolean play);

    void onVolumeChanged(int winId, boolean open, boolean bSuccess);
}
