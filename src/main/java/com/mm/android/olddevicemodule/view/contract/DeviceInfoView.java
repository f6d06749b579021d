/*
 * The implementing view supplies address, port and user name as strings, and accepts loading,
 * message, tip and field-clearing calls.
 */
package com.mm.android.olddevicemodule.view.contract;

public interface DeviceInfoView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    String getAddress();

    String getPort();

    String getUserName();

    void setAddress(String address);

    void clearFields();

    void showTip(String msg);

    void showItem(int i, String deviceName);
}
