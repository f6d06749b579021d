/*
 * View contract that shows the current Wi-Fi and reports a name and a Wi-Fi name.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;

public interface WifiStatusView extends MvpView{

    void showWifiStatus(CurWifiInfo currentWifi);

    String getName();

    String getWifiName();
}
