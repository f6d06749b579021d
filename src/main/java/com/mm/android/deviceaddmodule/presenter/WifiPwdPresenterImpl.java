package com.mm.android.deviceaddmodule.presenter;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.mm.android.deviceaddmodule.contract.WlanStatusPresenter;
import com.mm.android.deviceaddmodule.contract.WlanStatusView;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;

import java.lang.ref.WeakReference;

/**
 * Presenter of the Wi-Fi password step: reads the phone's current network from WifiManager and
 * keeps the network the user chose (SSID, password, whether the password is kept) in the flow's
 * DeviceAddInfo, from which the later steps send it to the device.
 */
public class WifiPwdPresenterImpl implements WlanStatusPresenter {
    /** Android's answer when the SSID can't be read (no location access, no network). */
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    WeakReference<WlanStatusView> viewRef;
    /** Whether the user keeps the password for this network (the check box on the page). */
    private boolean keepPassword;

    public WifiPwdPresenterImpl(WlanStatusView view) {
        viewRef = new WeakReference<>(view);
    }

    /** The device joins 5 GHz networks too (its Wi-Fi transfer mode names 5 GHz). */
    @Override
    public boolean isWlanEnabled() {
        String mode = DeviceAddModel.getInstance().getDeviceAddInfo().getWifiTransferMode();
        return !TextUtils.isEmpty(mode) && mode.toUpperCase().contains("5GHZ");
    }

    /** The SSID of the network the phone is on, without the quotes Android adds ("" when unreadable). */
    @Override
    public String getWlanSsid() {
        WlanStatusView view = viewRef.get();
        if (view == null || view.getHostContext() == null) {
            return "";
        }
        WifiManager wifiManager = (WifiManager) view.getHostContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = wifiInfo == null ? null : wifiInfo.getSSID();
        if (TextUtils.isEmpty(ssid) || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** The device's config modes, which choose the page's title bar. */
    @Override
    public String getWlanPassword() {
        return DeviceAddModel.getInstance().getDeviceAddInfo().getConfigMode();
    }

    /**
     * Keeps the network on the page (the current SSID and the password typed) in the flow's add
     * info, as the page is left; the next step reads it from there.
     */
    @Override
    public void toggleWlan() {
        WlanStatusView view = viewRef.get();
        if (view == null) {
            return;
        }
        DeviceAddInfo.WifiInfo wifiInfo = DeviceAddModel.getInstance().getDeviceAddInfo().getWifiInfo();
        wifiInfo.setSsid(getWlanSsid());
        wifiInfo.setPwd(view.getSelectedSsid());
        keepPassword = view.isNetworkOn();
    }

    /** Whether the password shown for the current network is kept (the check box state). */
    @Override
    public boolean isWifiSupported() {
        return keepPassword;
    }

    /**
     * The password given before for the network the phone is on now, when the user kept it;
     * "" for another network or when it was not kept.
     */
    @Override
    public String getWlanMac() {
        DeviceAddInfo.WifiInfo wifiInfo = DeviceAddModel.getInstance().getDeviceAddInfo().getWifiInfo();
        String ssid = getWlanSsid();
        if (keepPassword && !TextUtils.isEmpty(ssid) && ssid.equals(wifiInfo.getSsid())
                && wifiInfo.getPwd() != null) {
            return wifiInfo.getPwd();
        }
        return "";
    }
}
