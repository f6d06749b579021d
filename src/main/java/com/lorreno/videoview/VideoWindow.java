/*
 * Contract for one video window in a split view. It holds or attaches a player; reports play,
 * talk, record, zoom and full-screen state; and controls playback, audio and visibility. It
 * positions itself by window position and rect. WindowAnimations casts a window to View and its
 * getVideoView result to View, so implementations used there must be both.
 */
package com.lorreno.videoview;

import android.graphics.Rect;
import android.view.View;

import com.lorreno.videoview.command.SnapRecordCommand;

public interface VideoWindow extends Dispatcher {
    /**
     * WindowAnimations.zoomWindow reads this value to choose the start scale, 2 when zoomed and
     * 0.5 otherwise.
     */
    boolean isZoomed();

    void attachPlayer(Player player);

    void deselect();

    String getChannelName();

    String getDeviceId();

    int getIntProperty(String name);

    Player getPlayer();

    int getPlayerId();

    PlaySource getPlayerSource();

    String getPlayerName();

    int getPlaySpeed();

    PlayState getPlayState();

    Object getPlayWindow();

    int getSplitCount();

    String getStreamUrl();

    int getWinID();

    boolean isRecording();

    String getSource();

    boolean isFullScreen();

    boolean isPlayerReady();

    boolean isTalking();

    boolean isTalkEnabled();

    /**
     * WindowAnimations reads this position to pick the zoom pivot corner and the translate
     * offsets.
     */
    int getWinPos();

    void hide();

    void refresh();

    void hideLoading();

    boolean isPaused();

    void pausePlay();

    void prepare();

    void reset();

    void restart();

    void resume();

    void setMute(boolean isMute);

    void setPlayer(Player player);

    void seekTo(long position);

    void setWindowBorder(int width);

    void setWinPos(int winPos);

    void setWindowRect(Rect rect);

    /**
     * The returned state object supplies the width and height that moveToWinPos halves into
     * quadrant offsets.
     */
    PlayerWindowState getVideoView();

    boolean isShown();

    void setWindowView(View windowView);

    void show();

    void bringToFront();

    String startPlayback();

    void stop();

    void stop(boolean isSaveImg);

    void close();

    void setAudio(boolean isAudio);

    void dispatchCommand(SnapRecordCommand recordCommand);

    /** Plays the device (SD card) recording of the attached source. */
    void playDeviceRecord();

    /** Plays the cloud recording of the attached source. */
    void playCloudRecord();

    void setWindowVisible(int winId, boolean visible);
}
