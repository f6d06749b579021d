/*
 * Gives player components access to their host: the FragmentActivity, a ViewProvider config,
 * message display, and destroy, reset and stop hooks, on top of the seek and volume callbacks.
 */
package com.mm.android.playmodule.playback2;

import androidx.fragment.app.FragmentActivity;

import com.lorreno.videoview.ViewProvider;

public interface PlayerContext extends PlayerControlCallback {

    void onPlayTypeChanged(int type);

    FragmentActivity getActivityContext();

    ViewProvider getPlayerConfig();

    void showMessage(String msg);

    void onPlayerDestroy();

    void onPlayerReset();

    void onStopRequested();

    boolean isLivePlaying();

    void initPlayerView();
}
