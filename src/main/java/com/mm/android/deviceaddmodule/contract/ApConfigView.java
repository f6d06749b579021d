/*
 * Screen contract that shows Wi-Fi credentials and a success state, typed with ValueCallback2.
 */
package com.mm.android.deviceaddmodule.contract;

import com.mm.android.deviceaddmodule.base.DeviceAddUi;

public interface ApConfigView extends DeviceAddUi<ValueCallback2> {
    void showWifiCredentials(String ssid, String encryption, String password);

    void showSuccess();

}
