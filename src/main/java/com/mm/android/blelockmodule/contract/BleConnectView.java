/*
 * Extends MvpPresenter to ask whether Bluetooth is enabled and to signal connecting and
 * disconnected states.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface BleConnectView extends MvpPresenter {
    boolean isBluetoothEnabled();

    void onConnecting();

    void onDisconnected();
}
