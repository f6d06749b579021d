package com.mm.android.playmodule.playback2;

/**
 * Receives the outcome of the network check made before a stream starts: no network, Wi-Fi,
 * or cellular with or without the user's consent.
 */
public interface StateCallback {

    void onNetworkUnavailable();

    void onWifiConnected();

    /** Cellular without stored consent: called just before the consent dialog is shown. */
    void beforeCellularDialog();

    /** Called right after the consent dialog has been shown (it does not wait for a choice). */
    void afterCellularDialog();

    void onDialogDismiss();

    /** The user allowed playing over cellular in the consent dialog. */
    void onCellularPlayAllowed();

    /** Cellular, and the user has allowed it for good before. */
    void onCellularAlwaysAllowed();
}
