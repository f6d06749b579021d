/*
 * Manages a device Wi-Fi list screen. onNewIntent takes the DHDevice and an optional current Wi-Fi
 * from the intent. showWifiList requests the network list through the model and fills the view.
 * connectWifi, on success, calls saveExtenderConfig to send an extender setting. Scan results are
 * filtered so that the connected entry updates currentWifi and duplicate or current SSIDs are
 * dropped; wifiList holds what the view shows, and getWifiInfo indexes it. wifiLoading makes
 * showWifiList ignore calls while a request is loading, and onDestroy cancels the scan handler and
 * releases the model.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceWifiView;
import com.mm.android.devicemodule.devicemanager.constract.WifiListView;
import com.mm.android.devicemodule.devicemanager.entity.WifiSignalInfo;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class DeviceWifiPresenter<T extends WifiListView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements DeviceWifiView {

    protected F model;
    protected DHDevice device;
    protected String deviceId;
    protected List<WifiInfo> wifiList;
    protected CurWifiInfo currentWifi;
    /**
     * Handler of the latest showWifiList request; it is replaced on each call and cancelled in
     * onDestroy.
     */
    protected MessageHandler wifiTask;
    /**
     * True between the handler's onViewDetached and onViewReady callbacks; showWifiList returns at
     * once while it is set.
     */
    protected boolean wifiLoading = false;

    public DeviceWifiPresenter(T view) {
        super(view);
        createModel();
        wifiList = new ArrayList<>();
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initialisers. The cast to F is unchecked.
     */
    protected void createModel() {
            this.model = (F) new DeviceManagerModel();
    }

    @Override
    public void showWifiList() {
        if (wifiLoading) {
            return;
        }
        // Only the newest request's handler is kept; the older one is cancelled before it is
        // replaced.
        if (wifiTask != null) {
            wifiTask.cancel();
            wifiTask = null;
        }
        wifiTask = new BaseViewHandler<T>(viewRef) {
            @Override
            public void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    WifiConfig config = (WifiConfig) msg.obj;
                    // A null or disabled config shows an empty list. The second flag is true only
                    // when the request itself failed.
                    if (config != null && config.isEnable()) {
                        // filterWifiList runs first because it also fills currentWifi, which
                        // showCurrentWifi then displays.
                        List<WifiInfo> temp = filterWifiList(config.getWifiInfos());
                        wifiList.clear();
                        wifiList.addAll(temp);
                        viewRef.get().showWifiEntries(toWifiItems(wifiList));
                        viewRef.get().setWifiFlags(wifiList.isEmpty(), false);
                        viewRef.get().showCurrentWifi(currentWifi);

                    } else {
                        viewRef.get().setWifiFlags(true, false);
                        viewRef.get().showCurrentWifi(currentWifi);
                        viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.device_manager_wifi_disable));
                    }
                } else {
                    viewRef.get().setWifiFlags(true, true);
                    viewRef.get().showCurrentWifi(null);
                    viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.mobile_common_get_info_failed));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
                wifiLoading = false;
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
                wifiLoading = true;
            }
        };
        model.getAlarmStatus(deviceId, wifiTask);
    }

    protected List<WifiInfo> filterWifiList(List<WifiInfo> list) {
        List<WifiInfo> temp = new ArrayList<>();
        // currentWifi is created here if absent, so after any scan result it is non-null, even for
        // empty input.
        if (this.currentWifi == null) {
            this.currentWifi = new CurWifiInfo();
        }
        if (list == null || list.isEmpty()) {
            return temp;
        }
        // Only the first entry whose status is "connected" (case ignored) updates currentWifi.
        for (WifiInfo wifiInfo : list) {
            if ("connected".equalsIgnoreCase(wifiInfo.getStatus())) {
                currentWifi.setIntensity(wifiInfo.getIntensity());
                // When currentWifi is marked as a repeater ("true"), its SSID is kept rather than
                // overwritten.
                if (!"true".equalsIgnoreCase(currentWifi.getIsRepeater())) {
                    currentWifi.setSSID(wifiInfo.getSSID());
                }
                currentWifi.setAuth(wifiInfo.getAuth());
                currentWifi.setLinkEnable(true);
                break;
            }
        }
        // Drops case-insensitive duplicates and the current SSID. With current SSID "A" and input
        // A, b, B, C the result is b, C. Entries with a null SSID are never treated as duplicates.
        for (WifiInfo info : list) {
            boolean same = false;
            for (WifiInfo wifiInfo : temp) {
                // skip entries whose SSID is already in the list
                if (info.getSSID() != null && info.getSSID().equalsIgnoreCase(wifiInfo.getSSID())) {
                    same = true;
                    break;
                }
            }
            if (!same) {
                if (currentWifi.getSSID() == null) {
                    temp.add(info);
                } else if (!currentWifi.getSSID().equalsIgnoreCase(info.getSSID())) {
                    temp.add(info);
                }
            }
        }
        return temp;
    }

    private ArrayList<WifiSignalInfo> toWifiItems(List<WifiInfo> list) {
        ArrayList<WifiSignalInfo> wifiList = new ArrayList<>();
        for (WifiInfo info : list) {
            WifiSignalInfo wifiItem = new WifiSignalInfo();
            wifiItem.setWifiInfo(info);
            // Every scanned entry gets level 512; getWifiEntries gives its entries 256.
            wifiItem.setLevel(512);
            wifiList.add(wifiItem);
        }
        return wifiList;
    }

    @Override
    public WifiInfo getWifiInfo(int position) {
        // A position at or past the end gives null; a negative position still throws from
        // List.get.
        if (position >= wifiList.size()) {
            return null;
        }
        return wifiList.get(position);
    }

    @Override
    public CurWifiInfo getCurrentWifi() {
        return currentWifi;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if(intent != null && intent.getExtras()!=null) {
            Bundle bundle = intent.getExtras();
            device = (DHDevice) bundle.getSerializable("DHDEVICE_INFO");
            // A missing device leaves deviceId empty and leads to refreshWifiList below.
            deviceId = device==null ? "" : device.getDeviceId();
            if(bundle.containsKey("DEVICE_CURRENT_WIFI_INFO")) {
                currentWifi = (CurWifiInfo) bundle.getSerializable("DEVICE_CURRENT_WIFI_INFO");
            }
        }
        // This check sits outside the bundle block, so an intent without extras also calls
        // refreshWifiList when no device was set earlier.
        if (device == null) {
            viewRef.get().refreshWifiList();
        }
    }

    @Override
    public void onDestroy() {
        if (wifiTask != null) {
            wifiTask.cancel();
            wifiTask.removeCallbacksAndMessages(null);
            wifiTask = null;
        }
        if(this.model!=null) {
            this.model.release();
            this.model = null;
        }
    }

    @Override
    public boolean isWifiEnabled() {
        // Needs device to be set. True when the upper-cased transfer mode contains "5GHZ", as in
        // "2.4GHz/5GHz".
        return !TextUtils.isEmpty(device.getWifiTransferMode()) && device.getWifiTransferMode().toUpperCase().contains("5GHZ");
    }

    @Override
    public DHDevice getDevice() {
        return device;
    }

    @Override
    public List<WifiSignalInfo> getWifiEntries() {
        List<WifiSignalInfo> wifiList = new ArrayList<>();
        // Only a device with "SCR" lists candidates. Each "DS21" device with "SDR" becomes an
        // "OPEN" entry named after that device, at level 256.
        if (device != null && device.hasAbility("SCR")) {
            List<DHDevice> devices = ProviderRouter.getDeviceManagerApi().getDevicesByType("DS21");
            for (DHDevice device : devices) {
                if (device.hasAbility("SDR")) {
                    WifiSignalInfo wifiSignalInfo = new WifiSignalInfo();
                    WifiInfo wifi = new WifiInfo();
                    wifi.setAuth("OPEN");
                    wifi.setSSID(device.getName());
                    wifi.setDeviceId(device.getDeviceId());
                    wifiSignalInfo.setLevel(256);
                    wifiSignalInfo.setWifiInfo(wifi);
                    wifiList.add(wifiSignalInfo);
                }
            }
        }
        return wifiList;
    }

    @Override
    public void connectWifi(final String id, final String password, final String ssId) {
        // A known device without "SCR" is refused with a message; a null device is let through.
        if(device!=null&&!device.hasAbility("SCR")){
            viewRef.get().showMessage(R.string.ble_lock_check_event_overstep_ability);
            return;
        }
        viewRef.get().showLoading4();
        MessageHandler bindHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // The loading indicator is hidden only while the view still exists.
                if (viewRef.get() != null) {
                    viewRef.get().hideLoading();
                }
                // Results that arrive after the view is gone or inactive are dropped, once the
                // loading indicator has been hidden.
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }
                switch (msg.what) {
                    // On what 1 the extender setting is saved, with the id passed to connectWifi,
                    // for this device alone; other results end without a message.
                    case 1:
                        List<String> list = new ArrayList<>();
                        list.add(deviceId);
                        saveExtenderConfig(id, "setNet", "on", list);
                        break;
                    default:
                        break;
                }
            }
        };
        // Sends the password and SSID for deviceId; bindHandler receives the outcome.
        model.setCloudAccount(deviceId, password, ssId, bindHandler);
    }

    public void saveExtenderConfig(String id, String authType, String authPwd, List<String> deviceList) {
        viewRef.get().showLoading4();
        MessageHandler bindHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() != null) {
                    viewRef.get().hideLoading();
                }
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        viewRef.get().showMessage(R.string.online_device_wifi_config_extender_save_success);
                        break;
                    default:
                        break;
                }
            }
        };
        // Sends the settings for every id in deviceList; bindHandler shows the success message
        // only on what 1.
        model.setUserPermissions(id, authType, authPwd, deviceList, bindHandler);
    }
}
