/*
 * Wi-Fi list screen typed with DeviceAddPresenter. It shows and refreshes the list, enables or
 * disables one SSID, and shows an error.
 */
package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

public interface WifiListView extends DeviceAddUi<DeviceAddPresenter> {
    void setSsidEnabled(String ssid, boolean enabled);

    void showWifiList();

    void refreshList();

    void showError(String message);

}
