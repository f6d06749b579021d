/*
 * Callbacks for playback events: buffering, start, stop, completion, errors, PTZ position changes,
 * speed changes, and recording start and stop.
 */
package com.mm.android.iot_play_module.ui;

public interface PlaybackListener {
    void onBufferingStarted();

    void onPlayCompleted();

    void onPlayError();

    void onPlayStarted();

    void onPlayStopped();

    void onPtzChanged(float px, float py, float pz);

    void onRecordStarted();

    void onRecordStopped();

    void onSpeedChanged(int speed);
}
