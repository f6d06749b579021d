/*
 * Callbacks for player events: play-state changes report a position, while seek and speed report a
 * time and a speed.
 */
package com.iot.message_play.utils;

// 创建一个接口，用于回调播放器事件
public interface PlayerEventListener {

    void onPositionChanged(int position);

    void onPlayStart(int position);

    void onPlayPause(int position);

    void onPlayStop(int position);

    void onSeek(int currentTime);

    void onSpeedChange(int speed);
}
