/*
 * Listens for wifi network state broadcasts through the broadcast hooks inherited from
 * BaseFragment (getIntentFilter, onReceiveBroadcast, unregisterBroadcast). On a disconnect it
 * reports to DeviceAddHelper. On a connect it reports only when the current SSID matches the SSID
 * stored in DeviceAddModel's add info. wifiUtil is created in onCreate, so getCurrentSsid works
 * only after that.
 */
package com.mm.android.deviceaddmodule.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Parcelable;

import com.velvara.mobile.utility.network.DHWifiUtil;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;

public abstract class BaseWifiListenerFragment extends BaseDevAddFragment {
    protected DHWifiUtil wifiUtil;

    /**
     * Returns null when no WifiInfo is available. Otherwise it returns the SSID text as WifiInfo
     * reports it, which may be wrapped in double quotes.
     */
    public String getCurrentSsid() {
        String ssid = null;
        WifiInfo connectionInfo = wifiUtil.getWifiInfo();
        if (connectionInfo != null) {
            ssid = connectionInfo.getSSID();
        }
        return ssid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used so the helper does not hold on to the activity.
        wifiUtil = new DHWifiUtil(getContext().getApplicationContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterBroadcast();
    }

    @Override
    protected IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // This is the action string of WifiManager.NETWORK_STATE_CHANGED_ACTION. Its NetworkInfo
        // extra is read below under the key "networkInfo".
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        return intentFilter;
    }

    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.net.wifi.STATE_CHANGE".equals(action)) {
            Parcelable parcelableExtra = intent.getParcelableExtra("networkInfo");
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                // Only DISCONNECTED and CONNECTED are acted on. Other states, such as CONNECTING,
                // are ignored.
                if (state == NetworkInfo.State.DISCONNECTED) {
                    DeviceAddHelper.handleWifiDisconnected();
                } else if (state == NetworkInfo.State.CONNECTED) {
                    String ssid = DeviceAddModel.getInstance().getDeviceAddInfo().getSsid();
                    String currentSsid = getCurrentSsid();
                    if (null != currentSsid) {
                        // The current SSID is normalised to quoted form before comparing. Example:
                        // a stored MyNet and a reported MyNet become "MyNet" on both sides and
                        // match; a reported "MyNet" is left as is and also matches.
                        if (!currentSsid.startsWith("\"")) {
                            currentSsid = "\"" + currentSsid + "\"";
                        }
                        if (currentSsid.equals("\"" + ssid + "\"")) {
                            DeviceAddHelper.handleWifiConnected(null);
                        }
                    }
                }
            }
        }
    }
}
