/*
 * Sends Wi-Fi settings to a device over its hotspot, using the SSID and password entered on a
 * weakly held view. onNameClear stores the SSID and copies both values into the model's cached
 * WifiInfo through fillWifiInfo. It then calls configWifiEncrypted or configWifi, depending on the
 * flag set by setNameEnabled. A success reply runs onBindFinished, which stops the model's
 * checking, the helper's timer and task and the Wi-Fi connector, then shows the config error
 * screen. A reply that arrives after the view is gone or inactive is tracked as a failed event
 * instead.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.os.Message;

import com.velvara.mobile.utility.network.DHWifiUtil;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.ConfigView;
import com.mm.android.deviceaddmodule.contract.NamePresenter;
import com.mm.android.deviceaddmodule.entity.WlanInfo;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.utils.WifiConnector;

import java.lang.ref.WeakReference;

public class WifiConfigPresenter implements NamePresenter {

    WeakReference<ConfigView> viewRef;
    DHWifiUtil                wifiUtil;
    WlanInfo                  wlanInfo;
    /**
     * Set by setNameEnabled and read only in onNameClear, where it selects the encrypted call.
     */
    private boolean           encryptEnabled;

    public WifiConfigPresenter(ConfigView view) {
        viewRef = new WeakReference<>(view);
        // The view must be present at construction, since its host context seeds the Wi-Fi
        // utility.
        wifiUtil = new DHWifiUtil(viewRef.get().getHostContext().getApplicationContext());
        wlanInfo = new WlanInfo();

    }

    @Override
    public String getNameText() {
        return wlanInfo.getWlanSSID();
    }

    @Override
    public void setNameEnabled(boolean encryptEnabled) {
        this.encryptEnabled = encryptEnabled;
    }

    @Override
    public void onNameClear() {
        String name = viewRef.get().getConfigValue();
        wlanInfo.setWlanSSID(name);
        viewRef.get().showLoading4();
        // Must run before the cached Wi-Fi password is read below, because that value is the one
        // fillWifiInfo has just copied from the view.
        fillWifiInfo();
        // The phone's current SSID, used as the device hotspot name.
        String deviceHotSpotName = wifiUtil.getCurrentWifiSsid();
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceInfoCache();
        String hotSpotPwd = info.getDevicePwd();
        String wifiPwd = info.getWifiInfo().getPwd();
        MessageHandler handler = new MessageHandler() {

            @Override
            public void onMessage(Message message) {
                if (viewRef.get() == null || !viewRef.get().isViewActive()) {
                    // Records a failed event with the time elapsed since DeviceAddHelper.startTime
                    // and the cached device's serial, model and config mode.
                    DeviceAddHelper.trackEvent(false, "wifiScan", "deviceBind", "",
                            "deviceBind", String.valueOf(System.currentTimeMillis() -
                            DeviceAddHelper.startTime), DeviceAddModel.getInstance().getDeviceInfoCache().getDeviceSn(),
                            DeviceAddModel.getInstance().getDeviceInfoCache().getDeviceModel(),
                            DeviceAddModel.getInstance().getDeviceInfoCache().getCurConfigMode(),
                            29);
                    ConfigView view = viewRef.get();
                    // The toast appears only when the view still exists but is inactive.
                    if (view != null) {
                        view.showToastResource(R.string.device_disturb_state_failed);
                    }
                    return;
                }
                viewRef.get()
                        .postHideLoadingEvent();
                // Replies other than 1 only hide the loading indicator.
                if (message.what == 1) {
                    onBindFinished(message);
                }
            }
        };
        if (encryptEnabled) {
            // The encrypted path sets the encryption type and doesn't pass the hotspot password.
            wlanInfo.setWlanEncry(12);
            DeviceAddModel.getInstance().configWifiEncrypted(deviceHotSpotName, wlanInfo, wifiPwd, handler);
        } else {
            DeviceAddModel.getInstance()
                    .configWifi(deviceHotSpotName, hotSpotPwd, wlanInfo, wifiPwd, handler);
        }
    }

    private void onBindFinished(Message message) {
        // Hides loading a second time; the handler already hid it before calling here.
        viewRef.get().postHideLoadingEvent();
        DeviceAddModel.getInstance().keepChecking = false;
        DeviceAddHelper.stopTimer();
        DeviceAddHelper.stopTask();
        WifiConnector.getInstance(viewRef.get().getHostContext()).stopConnect();
        viewRef.get().showConfigError();
    }

    public void fillWifiInfo() {
        DeviceAddInfo.WifiInfo wifiInfo = DeviceAddModel.getInstance().getDeviceInfoCache().getWifiInfo();
        wifiInfo.setSsid(getNameText());
        // The password comes from getConfigName, while the SSID is the one onNameClear stored in
        // wlanInfo.
        wifiInfo.setPwd(viewRef.get().getConfigName());
    }
}
