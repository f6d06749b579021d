/*
 * Observer for a device control screen, with no-argument commands for cleaning, charging, reset,
 * loading, errors, battery and closing the page.
 */
package com.mm.android.robot.contract;

import com.lc.stl.mvp.MvpObserver;

public interface DeviceControlView extends MvpObserver {

    void resetDevice();

    void startCleaning();

    void stopCleaning();

    void showLoading();

    void pauseCleaning();

    void returnToCharge();

    void finishPage();

    void showError();

    void showBattery();

}
