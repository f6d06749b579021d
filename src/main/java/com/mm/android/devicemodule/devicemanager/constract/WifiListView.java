/*
 * View contract for a Wi-Fi list: the current connection, the WifiSignalInfo entries, a refresh
 * call and two flags.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.devicemodule.devicemanager.entity.WifiSignalInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;

import java.util.List;

public interface WifiListView extends MvpView {
    void showCurrentWifi(CurWifiInfo currentWifi);
    void showWifiEntries(List<WifiSignalInfo> generatedList);
    void refreshWifiList();
    /**
     * Both flags arrive in one call: whether Wi-Fi is enabled and whether a network can be added.
     */
    void setWifiFlags(boolean wifiEnabled, boolean canAddWifi);
}
