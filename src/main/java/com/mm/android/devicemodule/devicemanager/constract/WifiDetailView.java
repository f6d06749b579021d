/*
 * View contract that shows one CurWifiInfo and reports the Wi-Fi name and whether it is connected.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;

public interface WifiDetailView extends MvpView{

    void showWifiDetail(CurWifiInfo wifiInfo);

    String getWifiName();

    boolean isWifiConnected();
}
