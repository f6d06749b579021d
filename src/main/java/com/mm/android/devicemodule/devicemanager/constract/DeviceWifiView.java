/*
 * Presenter contract for a device's Wi-Fi. It exposes the DHDevice, the WifiSignalInfo entries, a
 * WifiInfo by position and the current connection. It connects to a network from a name, a
 * password and a capability string.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.devicemodule.devicemanager.entity.WifiSignalInfo;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;

import java.util.List;

public interface DeviceWifiView extends MvpPresenter {

    DHDevice getDevice();

    List<WifiSignalInfo> getWifiEntries();

    WifiInfo getWifiInfo(int position);

    CurWifiInfo getCurrentWifi();

    void connectWifi(String name, String password, String wifiCaps);

    void showWifiList();

    boolean isWifiEnabled();

}
