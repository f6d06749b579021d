/*
 * Player event callbacks for play, pause, stop, progress, buffering, speed selection, and
 * recording start and stop.
 */
package com.mm.android.playmodule.ui;

public interface PlayerListener {
    void onPlayStarted();
    void onPlayPaused();
    void onPlayStopped();
    void onProgressChanged3(float rawX, float screenX, float screenY);
    void onBufferingStarted();
    void onBufferingEnded();
    void onSpeedChanged(int selectedIndex);
    void onRecordStarted();
    void onRecordStopped();
}
