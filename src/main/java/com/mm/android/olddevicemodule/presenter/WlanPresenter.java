/*
 * Reads and changes a device's Wi-Fi link. Construction calls refreshDevice, which reads the
 * device's WLan config, and onNewConfigRead turns its first entry into currentWlan. When that
 * entry's enable flag is off, it first writes the entry back enabled through ConfigWriteTask, and
 * onConfigWritten continues from there. fetchWlanList clears wlanList and asks for the nearby
 * networks; onConfigRead merges the entry matching currentWlan's SSID and lists the rest. Choosing
 * a network either connects at once for open networks or hands it to the view, and
 * saveWlanPassword records the password; currentWlan and wlanList are shared by all these
 * callbacks.
 */
package com.mm.android.olddevicemodule.presenter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.company.NetSDK.CFG_NETAPP_WLAN;
import com.company.NetSDK.SDKDEV_WLAN_DEVICE_LIST_EX;
import com.google.gson.Gson;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.c.a.ConfigReadTask;
import com.mm.android.olddevicemodule.c.a.ConfigWriteTask;
import com.mm.android.olddevicemodule.c.a.NewConfigReadTask;
import com.mm.android.olddevicemodule.c.b.SettingsTaskLauncher;
import com.mm.android.olddevicemodule.c.b.WlanSetTask;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.entity.WlanInfo;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.utils.TextAndDateUtils;
import com.mm.android.olddevicemodule.share.views.DeviceLoadingView;
import com.mm.android.olddevicemodule.view.contract.WlanListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class WlanPresenter extends ClickSubscriptionHelper implements AdapterView.OnItemClickListener,
        WlanSetTask.WlanSetListener, ConfigReadTask.ConfigReadListener,
        NewConfigReadTask.NewConfigReadListener, ConfigWriteTask.ConfigWriteListener, DeviceLoadingView.OnLoadingListener {
    private WlanListView view;
    private Context context;
    private Device device;

    /**
     * The network the device uses now; onItemClick replaces it with the tapped item even before
     * any connection succeeds.
     */
    private WlanInfo currentWlan;
    /**
     * Nearby networks other than currentWlan. The list is cleared only at the start of
     * fetchWlanList, so a failed read keeps the old entries.
     */
    private List<WlanInfo> wlanList;
    Gson gson;

    public WlanPresenter(Context context, WlanListView view, Device dev) {
        this.view = view;
        this.context = context;
        wlanList = new ArrayList<>();
        device = dev;
        gson = new Gson();
        refreshDevice(false);
    }

    /**
     * With isClick false (construction and onRefresh) the tip is shown and stopScan is called; a
     * title-button refresh skips both because onClick has already called showLoading4.
     */
    private void refreshDevice(boolean isClick) {
        if (device == null) {
            return;
        }
        if (!isClick) {
            view.showTip("");
            view.stopScan();
        }
        SettingsTaskLauncher.getInstance().launchNewConfigRead(device, this);
    }

    private void fetchWlanList() {
        wlanList.clear();
        LogUtils.debug("32752", "--start get the wifi list---");
        SettingsTaskLauncher.getInstance().launchWlanDeviceList(device, this);
    }

    @Override
    public void onNewConfigRead(int seq, int result, Object data) {
        LogUtils.debug("32752", "get wifi connection callback = " + seq);
        // Any other seq or data type ends in showScanning; seq -2147483569 also gets the
        // not-supported message.
        if (seq == 0 && data instanceof CFG_NETAPP_WLAN) {
            CFG_NETAPP_WLAN wlanConfig = (CFG_NETAPP_WLAN) data;
            // Only stuWlanInfo[0] and its szKeys[0] are read, so the config must carry at least
            // one entry.
            boolean dhcp = wlanConfig.stuWlanInfo[0].bEnable;
            currentWlan = new WlanInfo();
            currentWlan.setWlanSSID(TextAndDateUtils.decodeUtf8(wlanConfig.stuWlanInfo[0].szSSID));
            currentWlan.setWlanQuality(0);
            String password = TextAndDateUtils.decodeUtf8(wlanConfig.stuWlanInfo[0].szKeys[0]);
            // Everything from the first "&&&" on is dropped; for example, "abc&&&x" is stored as
            // "abc".
            if (password.contains("&&&")) {
                password = password.substring(0, password.indexOf("&&&"));
            }
            currentWlan.setWlanPassword(password);
            // An empty password marks the network open with auth mode 0 and algorithm 0, the same
            // pair onItemClick treats as needing no password; otherwise auth mode 7 is set.
            if (password.length() == 0) {
                currentWlan.setWlanAuthMode(0);
                currentWlan.setWlanEncrAlgr(0);
            } else {
                currentWlan.setWlanAuthMode(7);
                currentWlan.setWlanEncrAlgr(0);
            }
            // When the flag is off, it is switched on in the same config object and written under
            // "WLan"; the list is fetched only after onConfigWritten reports seq 0.
            if (dhcp) {
                fetchWlanList();
            } else {
                wlanConfig.stuWlanInfo[0].bEnable = true;
                LogUtils.debug("32752", "-----------start DHCP enable-------------");
                new ConfigWriteTask(device, -1, "WLan", wlanConfig, this).execute();
            }
        } else {
            view.showScanning();
            if (seq == -2147483569) {
                view.showMessage(context.getResources().getString(R.string.device_settings_wifi_not_support));
            }
        }
    }

    @Override
    public void onConfigWritten(int seq, String command) {
        LogUtils.debug("32752", "set DHCP enable callback = " + seq);
        // command must match the "WLan" name written in onNewConfigRead. Any failure stops here
        // with hideLoading and showScanning, and no list is fetched.
        if (seq == 0 && command.equals("WLan")) {
            fetchWlanList();
        } else {
            view.hideLoading();
            view.showScanning();
        }
    }

    @Override
    public void onWlanSet(boolean result, int seq) {
        // Success calls showPassword with an empty string; failure only shows the save-failed
        // message.
        view.hideLoading();
        LogUtils.debug("32752", "change wifi callback = " + seq);
        if (!result) {
            view.showMessage(context.getResources().getString(R.string.device_manager_save_failed));
        } else {
            view.showPassword("");
        }
    }

    @Override
    public void onConfigRead(int seq, int result, Object data) {
        LogUtils.debug("32752", "get wifi list callback = " + seq);
        view.hideLoading();
        if (seq == 0 && data instanceof SDKDEV_WLAN_DEVICE_LIST_EX) {
            SDKDEV_WLAN_DEVICE_LIST_EX lst = (SDKDEV_WLAN_DEVICE_LIST_EX) data;
            // bWlanDevCount sets how many lstWlanDev entries are read, so the array must hold at
            // least that many.
            int count = lst.bWlanDevCount;
            for (int i = 0; i < count; i++) {
                int type = AppHelper.mapAlarmType(lst.lstWlanDev[i].byAuthMode, lst.lstWlanDev[i].byEncrAlgr);
                String ssid = TextAndDateUtils.decodeUtf8(lst.lstWlanDev[i].szSSID);
                WlanInfo wlan = new WlanInfo();
                // Quality is stored as the raw RSSI quality plus 100; for example, a raw -45 is
                // stored as 55, and currentWlan gets the same value when it matches.
                wlan.setWlanQuality(lst.lstWlanDev[i].nRSSIQuality + 100);
                wlan.setWlanSSID(ssid);
                wlan.setWlanEncry(type);
                wlan.setWlanAuthMode(lst.lstWlanDev[i].byAuthMode);
                wlan.setWlanEncrAlgr(lst.lstWlanDev[i].byEncrAlgr);
                // The network the device is on updates currentWlan, keeping its password, instead
                // of joining the list, so it appears once, as the current network.
                if (null != currentWlan && ssid.equals(currentWlan.getWlanSSID())) {
                    wlan.setWlanPassword(currentWlan.getWlanPassword());
                    currentWlan.setWlanQuality(lst.lstWlanDev[i].nRSSIQuality + 100);
                    currentWlan.setWlanEncry(type);
                    currentWlan.setWlanAuthMode(lst.lstWlanDev[i].byAuthMode);
                    currentWlan.setWlanEncrAlgr(lst.lstWlanDev[i].byEncrAlgr);
                } else {
                    wlanList.add(wlan);
                }
            }
            // A null or empty current SSID shows the empty state; the list of other networks is
            // shown either way.
            if (currentWlan == null || currentWlan.getWlanSSID().length() == 0) {
                view.showEmpty();
            } else {
                view.showWlan(context.getResources().getString(R.string.device_setting_current_network), currentWlan);
            }
            view.showWlanList(wlanList);
        } else {
            if (seq == -2147483569) {
                view.showMessage(context.getResources().getString(R.string.device_settings_wifi_not_support));
            }
            view.showScanning();
        }
    }

    @Override
    public void onRefresh() {
        refreshDevice(false);
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.title_left) {
            view.showLoading();
        } else if (id == R.id.title_right) {
            view.showLoading4();
            refreshDevice(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // position indexes wlanList, which excludes the current network, so it has to line up with
        // the list last passed to showWlanList.
        currentWlan = wlanList.get(position);
        // Open networks are set at once with an empty password; any other network is handed to
        // showConnectedWlan together with the device.
        if (currentWlan.getWlanAuthMode() == 0 && currentWlan.getWlanEncrAlgr() == 0) {
            this.view.showTip("");
            SettingsTaskLauncher.getInstance().launchWlanSet(device, currentWlan, "", this);
        } else {
            this.view.showConnectedWlan(device, currentWlan);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void saveWlanPassword(String password) {
        // Without a current network this does nothing; otherwise the password is stored on
        // currentWlan, and the network is shown under the saved-network label.
        if (currentWlan != null) {
            currentWlan.setWlanPassword(password);
            view.showWlan(context.getResources().getString(R.string.device_settings_saved_network), currentWlan);
        }
    }
}
