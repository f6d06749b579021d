/*
 * View contract for reading and setting a device name, plus loading, message and tip calls.
 */
package com.mm.android.olddevicemodule.view.contract;

public interface DeviceNameView {
    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    void setDeviceName(String deviceName);

    String getDeviceName();

    void showTip(String msg);
}
