package com.mm.android.playmodule.playback2;

/**
 * StateCallback that ignores every network-check outcome, for callers needing no state handling;
 * callers override the outcomes they act on.
 */
public class NoOpStateListener implements StateCallback {

    @Override
    public void onNetworkUnavailable() {

    }

    @Override
    public void onWifiConnected() {

    }

    @Override
    public void beforeCellularDialog() {

    }

    @Override
    public void afterCellularDialog() {

    }

    @Override
    public void onDialogDismiss() {

    }

    @Override
    public void onCellularPlayAllowed() {

    }

    @Override
    public void onCellularAlwaysAllowed() {

    }
}
