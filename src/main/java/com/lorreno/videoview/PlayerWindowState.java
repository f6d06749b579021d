/*
 * Read and write access to per-window state: data keyed by window ID and property name, plus
 * flags, size and the selected window.
 */
package com.lorreno.videoview;

import java.io.Serializable;

public interface PlayerWindowState {

    boolean isPlaybackMode();

    boolean isPtzOpened();

    boolean isAudioOpened();

    boolean isTalking();

    boolean isFullScreen();

    boolean isRecording();

    void putWindowBoolean(int index, String key, boolean value);

    void clearWindowData(int index, String key);

    int getSelectedWinID();

    void removeWindowData(int selectedWinID, String audioOpenedStatePrefix);

    /**
     * Pairs with hasWindowData and getWindowData, which take the same window ID and property key.
     */
    void putWindowData(int winId, String property, Serializable playerState);

    boolean hasWindowData(int winId, String property);

    Serializable getWindowData(int winId, String property);

    boolean isWindowOpened(int winId);

    boolean isWindowPlaying(int winId);

    int getWindowWidth();

    int getWindowHeight();

    boolean isSoundOn();

    boolean isPlaying();

    PlayState getPlayState(int winId);

    PlaySource getPlayerSource2(int winId);
}
