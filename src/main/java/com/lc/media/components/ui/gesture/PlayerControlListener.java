/*
 * Receives seek, seek-to-position, mode-switch, start and stop requests from player controls.
 */
package com.lc.media.components.ui.gesture;

public interface PlayerControlListener {
    void onSeek(int offset);
    void onSeekPosition(int position, int max, int flag);
    void onSwitchMode(int newMode, boolean isMainThread);
    void onStart();
    void onStop();
}
