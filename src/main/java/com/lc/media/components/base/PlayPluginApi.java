package com.lc.media.components.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * What every play plugin offers its screen: its window view, audio, stop, snapshot, speed and
 * pause/resume. T is the observer type the plugin reports its events to.
 */
public interface PlayPluginApi<T> {

    View createView(LayoutInflater inflater, ViewGroup container, int windowId);

    boolean stopAudio(boolean fromUser);

    boolean startAudio(boolean fromUser);

    void stopPlay(boolean fullStop);

    boolean snapPicture(String filePath, boolean usePlugin);

    String getDebugInfo();

    float getPlaySpeed2();

    void pauseAsync();

    void resume();

    void setPlaySpeed(float speed);
}
