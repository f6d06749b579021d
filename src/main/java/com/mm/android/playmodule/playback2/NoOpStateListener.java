package com.mm.android.playmodule.playback2;

/**
 * StateCallback that ignores resume and pause, for callers needing no state handling.
 */
public class NoOpStateListener implements StateCallback {

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
