/*
 * PlayerListener whose callbacks all have empty bodies, so a subclass overrides only the events it
 * needs. Its onProgressChanged3 gives the three floats different names from the interface, but
 * only their order reaches callers.
 */
package com.mm.android.playmodule.ui;

class PlayerListenerAdapter implements PlayerListener {
    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onProgressChanged3(float progress, float downSpeed, float playSpeed) {

    }

    @Override
    public void onBufferingStarted() {

    }

    @Override
    public void onBufferingEnded() {

    }

    @Override
    public void onSpeedChanged(int selectedIndex) {

    }

    @Override
    public void onRecordStarted() {

    }

    @Override
    public void onRecordStopped() {

    }
}
