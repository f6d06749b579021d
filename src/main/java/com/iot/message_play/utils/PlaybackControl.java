package com.iot.message_play.utils;

/**
 * Receives the user's actions on the playback controls: stop, seek and speed change.
 */
public interface PlaybackControl {
    /**
     * 停止回放
     */
    void onStop();

    /**
     * 拖动播放器进度时的监听
     *
     * @param currentTime 播放进度
     */
    void onSeek(int currentTime);

    /**
     * 播放倍速改变时的监听
     *
     * @param speed 当前倍速
     */
    void onSpeedChange(int speed);

    /** The progress that the user drags the bar to (seconds). */
    void onProgressChanged(int progress);
}
