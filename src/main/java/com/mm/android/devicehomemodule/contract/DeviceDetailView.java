/*
 * MVP contract through which a device detail screen receives an integer status.
 */
package com.mm.android.devicehomemodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceDetailView extends MvpPresenter {
    void showDeviceStatus(int status);
}
