/*
 * Two hooks, onCreate and onDestroy, inherited by playback views.
 */
package com.mm.android.playmodule.playback2;

/**
 * 播放生命周期
 */
public interface Lifecycle2 {

    void onCreate();

    void onDestroy();
}
