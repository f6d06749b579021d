/*
 * Implements each PlaybackListener callback with an empty body, giving a listener that can be
 * passed wherever one is required and that reacts to no playback, PTZ, speed or recording event.
 */
package com.mm.android.iot_play_module.ui;

public class EmptyPlaybackListener implements PlaybackListener {
    @Override
    public void onPlayStarted() {
    }

    @Override
    public void onPlayStopped() {
    }

    @Override
    public void onBufferingStarted() {
    }

    @Override
    public void onPtzChanged(float px, float py, float pz) {
    }

    @Override
    public void onPlayCompleted() {
    }

    @Override
    public void onPlayError() {
    }

    @Override
    public void onSpeedChanged(int speed) {
    }

    @Override
    public void onRecordStarted() {
    }

    @Override
    public void onRecordStopped() {
    }
}
