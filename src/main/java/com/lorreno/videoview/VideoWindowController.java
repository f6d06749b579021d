/*
 * Declares the contract for managing a set of video windows addressed by integer index. It covers
 * binding play sources and players, playback control (play, pause, resume, seek, rewind, stop,
 * record, snapshot), audio, focus and selection, visibility, and layout and full-screen modes.
 * Because it extends Dispatcher, a controller also takes part in the same event tree of parents
 * and children.
 */
package com.lorreno.videoview;

import com.lorreno.videoview.command.SnapRecordCommand;

import java.util.List;

// 播放窗口管理器接口，用以管理调度播放窗口。
public interface VideoWindowController extends Dispatcher {
    /**
     * A window's source is set from a SnapRecordCommand rather than a PlaySource.
     */
    void setPlaySource(int index, SnapRecordCommand command);

    VideoWindow getSelectedWindow();

    VideoWindow getFocusWindow();

    VideoWindow getWindowView(int index);

    List<VideoWindow> getWindows();

    boolean isReady();

    boolean isBusy();

    boolean isPlayingAny();

    void recordWindow();

    void play(int targetIndex);

    void stopWindow(int targetIndex);

    void snapshotWindow(int targetIndex);

    void openWindow(int targetIndex);

    void closeWindow(int targetIndex);

    void showWindow(int targetIndex);

    void hideAll();

    int getWindowCount();

    boolean isWindowOpen(int targetIndex);

    boolean isWindowVisible(int targetIndex);

    boolean isFull();

    void setWindowSize(int size, int index);

    void seekWindow(int targetIndex);

    /**
     * Maps a source back to its window index, the reverse of getPlaySource(index).
     */
    int findWindowIndex(PlaySource source);

    PlaySource getPlaySource(int index);

    void playWithOptions(int targetIndex, ValueCommand cmd);

    void swapWindows(int targetIndex, int anotherIndex);

    void moveWindow(int targetIndex, int i);

    int getSelectedWinID();

    void setFocusWindow(int targetIndex);

    void refreshAll();

    void resetLayout();

    void initialize();

    void releaseAll();

    void setAllMuted(boolean force);

    void setWindowAudio(int targetIndex, boolean on);

    void clearAll();

    /**
     * Both this and setWindowPlayer bind a Player to the window at the given index.
     */
    void replaceWindowPlayer(int index, Player player);

    void setWindowPlayer(int index, Player player);

    VideoWindow getWindowAt(int index);

    Player getPlayer(int index);

    void setCoverViewAdapter(ViewProvider provider);

    void stopAll();

    void setMuted(int targetIndex);

    void focusWindow(int targetIndex);

    void clearWindow(int targetIndex);

    void setFullScreen(int targetIndex);

    int getCellWindowSize();

    void rewindWindow(int targetIndex);

    void setLandscape(boolean landscape);

    boolean isAudioOn();

    boolean isWindowPlaying(int targetIndex);

    boolean isWindowRecording(int targetIndex);

    PlayState getPlayState(int index);

    void resumeWindow(int targetIndex);

    void pauseWindow(int targetIndex);

    boolean isWindowPaused(int targetIndex);

    int getWindowStatus(int index);

    int getWindowStatusCode(int index);

    int getCurTalkWinID();

    int getLayoutMode();

    void restoreLayout();
}
