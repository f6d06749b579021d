/*
 * Presenter contract that shows, validates and saves a device name, and hides progress.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceNameView extends MvpPresenter{
    void showDeviceName(String deviceName);
    void saveName();
    boolean isNameValid();
    void hideProgress();
}
