/*
 * View contract for a Wi-Fi list: loading, scanning and empty states, a list of WlanInfo entries,
 * the connected network with its Device, and tip, message and password text.
 */
package com.mm.android.olddevicemodule.view.contract;

import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.WlanInfo;

import java.util.List;

public interface WlanListView {
    void showLoading();

    void showEmpty();

    void showMessage(String message);

    void showWlan(String title, WlanInfo mConnectedWlan);

    void showLoading4();

    void showConnectedWlan(Device device, WlanInfo wlanInfo);

    void hideLoading();

    void showWlanList(List<WlanInfo> mWlans);

    void showScanning();

    void stopScan();

    void showTip(String title);

    void showPassword(String e);
}
