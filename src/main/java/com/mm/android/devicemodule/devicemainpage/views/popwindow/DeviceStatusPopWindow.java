/*
 * Shows a popup that reports one status of a device, access point or channel (power, Wi-Fi, lock,
 * cellular signal or network type), chosen by the popup type given at construction. showAt binds
 * the views and dispatches to a query method. Each query either builds the status from values
 * already cached on the device or shows a progress bar and asks the device-group API, whose reply
 * arrives in one of the MessageHandler fields. The handlers write fresh values back onto the
 * shared device, channel and access-point objects, turn them into StatusItem values and pass them
 * to renderItems. Every build and render path reads fields that showAt sets, so showAt must run
 * first.
 */
package com.mm.android.devicemodule.devicemainpage.views.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHApState;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDoorLockState;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class DeviceStatusPopWindow extends BasePopupWindow {
    /**
     * Tag for the LogUtils entries written by the stint-model fallbacks and the Wi-Fi parse
     * errors.
     */
    static final String logTag = "LC_ui_DeviceHomeModule_" + DeviceStatusPopWindow.class.getSimpleName();
    /**
     * Set only in showAt; every getString call in the build methods goes through it, so none of
     * them may run before showAt.
     */
    Activity activity;
    /**
     * Fixed at construction; showAt reads it to pick which query to run, and buildNetworkTypeItem
     * switches on it for the remaining types.
     */
    PopWindowFactory.PopWindowType popType;
    /**
     * Assigned by every constructor: passed in directly, taken from the access point, or looked up
     * by the channel's device id.
     */
    DHDevice device;
    /**
     * Set only by the access-point constructor. When non-null, the Wi-Fi and power queries send
     * its id instead of a channel id, and the listeners write results onto its state.
     */
    DHAp ap;
    /**
     * Set only by the channel constructor. Queries send its channel id, or "0" when it is null.
     */
    DHChannel channel;
    /**
     * Holds the first rendered item; showLoading hides it and showContent shows it again.
     */
    LinearLayout statusContainer;
    /**
     * Holds the second item, which renderItems fills only when given two or more items.
     */
    LinearLayout statusContainer2;
    ProgressBar progressBar;

    /**
     * Holds one display row: main text, sub text, icon resource and update-time text. The setters
     * return this so the power builder can chain them. renderItems hides the sub-text and time
     * views when their strings are empty.
     */
    class StatusItem {
        String text;
        String subText;
        int iconRes;
        String updateTime;

        public StatusItem() {
        }

        public StatusItem setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public StatusItem setSubText(String subText) {
            this.subText = subText;
            return this;
        }

        public StatusItem setText(String text) {
            this.text = text;
            return this;
        }

        public StatusItem setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        /**
         * Leaves updateTime null, which TextUtils.isEmpty treats like empty, so renderItems hides
         * the time view for items built this way.
         */
        public StatusItem(String text, String subText, int iconRes) {
            this.text = text;
            this.subText = subText;
            this.iconRes = iconRes;
        }


    }


    /**
     * Renders one signal row. It does not touch the progress bar; signalListener calls showContent
     * after it.
     */
    private void showSignalStatus(DHNetworkSignal status) {
        StatusItem item = buildSignalItem(status);
        List<StatusItem> items = new ArrayList<>();
        items.add(item);
        renderItems(items);
    }


    /**
     * Only the null check uses the status argument. Type and intensity are read from
     * device.getNetworkSignal(), which signalListener sets to this same object just before
     * calling, so both refer to the reply. Intensity 2–3 is normal and 4–5 is strong. Any other
     * number (0, 1, 6 or negative) falls to weak. For example, "4" gives the signal tip followed
     * by the strong text, with the home_frame_signal_more icon.
     */
    private StatusItem buildSignalItem(DHNetworkSignal status) {
        String statusTxt = activity.getString(R.string.common_query_failed);
        int iconRes = R.drawable.home_stateicon_noquery;
        if (status == null) {
            return new StatusItem(statusTxt, "", iconRes);
        }
        String type = device.getNetworkSignal().getType();
        // An empty type, or the NOSIM type compared case-insensitively, shows the no-SIM message
        // instead of a strength.
        if (!TextUtils.isEmpty(type) && !DHDevice.SignalType.NOSIM.getSignalTypeStr().equalsIgnoreCase(type)){
            String intensity = device.getNetworkSignal().getIntensity();
            int intensityInt = 0;
            if (!TextUtils.isEmpty(intensity)) {
                // Non-numeric text makes Integer.parseInt throw NumberFormatException, which shows
                // the query-failed item. An empty intensity stays 0 and is shown as weak.
                try {
                    intensityInt = Integer.parseInt(intensity);
                } catch (NumberFormatException e) {
                    return new StatusItem(statusTxt, "", iconRes);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(activity.getString(R.string.device_signal_common_tip));
            switch (intensityInt) {
                case 2:
                case 3:
                    iconRes = R.drawable.home_frame_signal_normal;
                    sb.append(activity.getString(R.string.mobile_common_normal));
                    statusTxt = sb.toString();
                    break;
                case 4:
                case 5:
                    iconRes = R.drawable.home_frame_signal_more;
                    sb.append(activity.getString(R.string.mobile_common_strong));
                    statusTxt = sb.toString();
                    break;
                default:
                    iconRes = R.drawable.home_frame_signal_less;
                    sb.append(activity.getString(R.string.mobile_common_weak));
                    statusTxt = sb.toString();
                    break;
            }
        }else {
            statusTxt = activity.getString(R.string.device_netaccess_no_simcard_tip);
            iconRes = R.drawable.home_frame_nosim;
        }
        return new StatusItem(statusTxt, "", iconRes);
    }


    /**
     * Hides only the first container. renderItems re-shows whichever container it fills, so a row
     * can appear before showContent runs.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        statusContainer.setVisibility(View.GONE);
    }


    /**
     * HY devices render at once from the cached network signal, without a progress bar or request.
     * Other devices show loading and query channel status with the channel id, or "0" when there
     * is no channel; the reply goes to signalListener.
     */
    private void querySignalInfo() {
        if (DeviceChecks.isHyDevice(device)) {
            List<StatusItem> items = new ArrayList<>();
            items.add(buildSignalStrengthItem(device.getNetworkSignal()));
            renderItems(items);
        } else {
            showLoading();
            ProviderRouter.getDeviceGroupApi().queryChannelStatus(device.getDeviceId(), channel == null ? "0" : channel.getChannelId(), signalListener);
        }
    }

    /**
     * Parses sigStrength as a signed integer and bands it: at most -109 is no signal, -108 to -100
     * is weak, -99 to -80 is normal, and above -80 is strong. For example, "-95" gives the tip
     * plus normal with the normal icon. For no signal the text omits the tip prefix. Expects a
     * non-null status, since getSigStrength is called on it directly. An empty or non-numeric
     * value gives the query-failed item.
     */
    private StatusItem buildSignalStrengthItem(DHNetworkSignal status) {
        String statusTxt = activity.getString(R.string.common_query_failed);
        int iconRes = R.drawable.home_stateicon_noquery;
        String intensity = status.getSigStrength();
        if (TextUtils.isEmpty(intensity)) {
            statusTxt = activity.getString(R.string.common_query_failed);
            return new StatusItem(statusTxt, "", iconRes);
        }
        try {
            int intensityInt = Integer.parseInt(intensity);
            StringBuilder sb = new StringBuilder();
            sb.append(activity.getString(R.string.device_signal_common_tip));
            if (intensityInt <= -109) {
                iconRes = R.drawable.home_frame_signal_none;
                statusTxt = "" + activity.getString(R.string.mobile_common_no_signal);
            } else if (intensityInt > -109 && intensityInt <= -100) {
                iconRes = R.drawable.home_frame_signal_less;
                sb.append(activity.getString(R.string.mobile_common_weak));
                statusTxt = sb.toString();
            } else if (intensityInt > -100 && intensityInt <= -80) {
                iconRes = R.drawable.home_frame_signal_normal;
                sb.append(activity.getString(R.string.mobile_common_normal));
                statusTxt = sb.toString();
            } else if (intensityInt > -80) {
                iconRes = R.drawable.home_frame_signal_more;
                sb.append(activity.getString(R.string.mobile_common_strong));
                statusTxt = sb.toString();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            statusTxt = activity.getString(R.string.common_query_failed);
            iconRes = R.drawable.home_stateicon_noquery;
        }
        return new StatusItem(statusTxt, "", iconRes);
    }

    /**
     * Renders one Wi-Fi row. Callers handle the progress bar: the listener and the stint path both
     * call showContent.
     */
    private void showWifiStatus(WifiStateInfo status) {
        StatusItem item = buildWifiItem(status);
        List<StatusItem> items = new ArrayList<>();
        items.add(item);
        renderItems(items);
    }

    /**
     * A null status gives query failed, and a disabled link gives not connected. Otherwise
     * intensity 0–1 is weak, 2–3 normal and 4–5 strong. Values outside 0–5 match no case and keep
     * the query-failed text and icon. For example, intensity 3 gives the strength label, a space
     * and the normal text, with the home_frame_wifi_normal icon.
     */
    private StatusItem buildWifiItem(final WifiStateInfo status) {
        String statusTxt = activity.getString(R.string.common_query_failed);
        int iconRes = R.drawable.home_stateicon_noquery;
        if (status == null) {
            statusTxt = activity.getString(R.string.common_query_failed);
        } else if (!status.isLinkEnable()) {
            statusTxt = activity.getString(R.string.mobile_common_not_connect);
            iconRes = R.drawable.home_frame_wifi_nonetwork;
        } else {
            int mark = status.getIntensity();
            StringBuilder sb = new StringBuilder();
            sb.append(activity.getString(R.string.device_manager_signal_strength));
            sb.append(" ");
            switch (mark) {
                case 4:
                case 5:
                    iconRes = R.drawable.home_frame_wifi_more;
                    sb.append(activity.getString(R.string.mobile_common_strong));
                    statusTxt = sb.toString();
                    break;
                case 2:
                case 3:
                    iconRes = R.drawable.home_frame_wifi_normal;
                    sb.append(activity.getString(R.string.mobile_common_normal));
                    statusTxt = sb.toString();
                    break;
                case 0:
                case 1:
                    iconRes = R.drawable.home_frame_wifi_less;
                    sb.append(activity.getString(R.string.mobile_common_weak));
                    statusTxt = sb.toString();
                    break;
            }
        }
        return new StatusItem(statusTxt, "", iconRes);
    }

    /**
     * Three paths. With an access point, it calls deleteLinkage with the device id and the
     * access-point id. For a stint-model power status it sends no request and builds the status
     * from the device's cached Wi-Fi fields. Otherwise it calls createLinkage with the channel id,
     * or "0" when there is none. Both request paths reply to wifiListener.
     */
    private void queryWifiInfo() {
        showLoading();
        if (null != ap) {
            ProviderRouter.getDeviceGroupApi().deleteLinkage(device.getDeviceId(), ap.getApId(), wifiListener);
        } else if (DeviceChecks.isStintModel(device.getPowerStatus())) {
            LogUtils.log(logTag, " getDeviceWifiStatus : (isStintStatus or DEVSHA) , fetch is not allowed!!!");
            // No reply will come on this path, so the progress bar shown just above is hidden
            // again before rendering.
            showContent();
            try {
                WifiStateInfo info = new WifiStateInfo();
                // A non-numeric or missing cached intensity leads to the catch, which renders the
                // query-failed item.
                info.setIntensity(Integer.parseInt(device.getWifiIntensity()));
                // "exist" is the value wifiListener stores when a reply reports the link as
                // enabled, so a cached success round-trips to true.
                info.setLinkEnable("exist".equalsIgnoreCase(device.getWifiLinkEnable()));
                showWifiStatus(info);
            } catch (NumberFormatException e) {
                LogUtils.log(logTag, "NumberFormatException ," + e.getMessage());
                showWifiStatus(null);
            } catch (Exception e) {
                LogUtils.log(logTag, "Exception ," + e.getMessage());
            }
        } else {
            ProviderRouter.getDeviceGroupApi().createLinkage(device.getDeviceId(), channel == null ? "0" : channel.getChannelId(), wifiListener);
        }
    }

    private void queryLockInfo() {
    }


    /**
     * Returns a list of exactly one item. A null status gives a network-error row. Otherwise the
     * power type is tested in the order battery, adapter, battery plus adapter, solar charging,
     * solar charged, and the first true flag wins. On every non-null path the update time is empty
     * when the report time is empty. Otherwise it is the last-wake-up label, a newline and the
     * compact date-time, and renderItems then shows it.
     */
    private List<StatusItem> buildPowerItems(final DeviceEletricInfo status) {
        List<StatusItem> items = new ArrayList<>();
        StatusItem item = new StatusItem();
        if (status == null) {
            items.add(item.setText(activity.getString(R.string.homepage_network_error))
                    .setSubText("").setIconRes(R.drawable.home_stateicon_noquery));
            return items;
        }
        // For battery power: 100 or more shows "100%" with the full icon, 40–99 uses the battery_l
        // icon, 20–39 battery_nor, 0–19 battery_s, and a negative value shows the abnormal text.
        // For example, 55 gives "55%" with the battery-powered sub text and the battery_l icon.
        int mark = status.getMinElectric();
        if (status.isBattery()) {
            if (mark >= 100) {
                item.setText("100%")
                        .setSubText(activity.getString(R.string.device_battery_powered)).setIconRes(R.drawable.home_stateicon_battery_full)
                        .setUpdateTime(TextUtils.isEmpty(status.getReportTime()) ? "" : activity.getString(R.string.homepage_last_wake_up_time) + "\n" + DateUtils.compactToDateTime(status.getReportTime()));
            } else if (mark >= 40) {
                item.setText(mark + "%")
                        .setSubText(activity.getString(R.string.device_battery_powered)).setIconRes(R.drawable.home_stateicon_battery_l)
                        .setUpdateTime(TextUtils.isEmpty(status.getReportTime()) ? "" : activity.getString(R.string.homepage_last_wake_up_time) + "\n" + DateUtils.compactToDateTime(status.getReportTime()));
            } else if (mark >= 20) {
                item.setText(mark + "%")
                        .setSubText(activity.getString(R.string.device_battery_powered)).setIconRes(R.drawable.home_stateicon_battery_nor)
                        .setUpdateTime(TextUtils.isEmpty(status.getReportTime()) ? "" : activity.getString(R.string.homepage_last_wake_up_time) + "\n" + DateUtils.compactToDateTime(status.getReportTime()));
            } else if (mark >= 0) {
                item.setText(mark + "%")
                        .setSubText(activity.getString(R.string.device_battery_powered)).setIconRes(R.drawable.home_stateicon_battery_s)
                        .setUpdateTime(TextUtils.isEmpty(status.getReportTime()) ? "" : activity.getString(R.string.homepage_last_wake_up_time) + "\n" + DateUtils.compactToDateTime(status.getReportTime()));
            } else {
                item.setText(activity.getString(R.string.device_batttery_abnormal)).setSubText("")
                        .setIconRes(R.drawable.home_stateicon_battery_unusual)
                        .setUpdateTime(TextUtils.isEmpty(status.getReportTime()) ? "" : activity.getString(R.string.homepage_last_wake_up_time) + "\n" + DateUtils.compactToDateTime(status.getReportTime()));
            }
        } else if (status.isAdapter()) {
            item.setText(activity.getString(R.string.device_no_battery))
                    .setSubText(activity.getString(R.string.device_direct_power_supply)).setIconRes(R.drawable.middlepage_iconb_battery_charging)
                    .setUpdateTime(TextUtils.isEmpty(status.getReportTime()) ? "" : activity.getString(R.string.homepage_last_wake_up_time) + "\n" + DateUtils.compactToDateTime(status.getReportTime()));
        } else if (status.isBatteryAdapter()) {
            if (mark >= 100) {
                item.setText(mark + "%")
                        .setSubText(activity.getString(R.string.device_finished_charging)).setIconRes(R.drawable.home_stateicon_battery_charged)
                        .setUpdateTime(TextUtils.isEmpty(status.getReportTime()) ? "" : activity.getString(R.string.homepage_last_wake_up_time) + "\n" + DateUtils.compactToDateTime(status.getReportTime()));

            } else {
                item.setText(activity.getString(R.string.device_charging))
                        .setSubText("").setIconRes(R.drawable.home_stateicon_battery_charging)
                        .setUpdateTime(TextUtils.isEmpty(status.getReportTime()) ? "" : activity.getString(R.string.homepage_last_wake_up_time) + "\n" + DateUtils.compactToDateTime(status.getReportTime()));
            }
        } else if (status.isSolarCharging()) {
            if (mark >= 100) {
                item.setText(mark + "%")
                        .setSubText(activity.getString(R.string.device_finished_charging)).setIconRes(R.drawable.home_stateicon_battery_charged)
                        .setUpdateTime(TextUtils.isEmpty(status.getReportTime()) ? "" : activity.getString(R.string.homepage_last_wake_up_time) + "\n" + DateUtils.compactToDateTime(status.getReportTime()));

            } else {
                item.setText(activity.getString(R.string.device_solar_charging))
                        .setSubText("").setIconRes(R.drawable.home_stateicon_battery_suncharged)
                        .setUpdateTime(TextUtils.isEmpty(status.getReportTime()) ? "" : activity.getString(R.string.homepage_last_wake_up_time) + "\n" + DateUtils.compactToDateTime(status.getReportTime()));

            }
        } else if (status.isSolarCharged()) {
            if (mark >= 100) {
                item.setText(mark + "%")
                        .setSubText(activity.getString(R.string.device_finished_charging)).setIconRes(R.drawable.home_stateicon_battery_charged)
                        .setUpdateTime(TextUtils.isEmpty(status.getReportTime()) ? "" : activity.getString(R.string.homepage_last_wake_up_time) + "\n" + DateUtils.compactToDateTime(status.getReportTime()));

            } else {
                item.setText(activity.getString(R.string.device_solar_no_charging))
                        .setSubText("").setIconRes(R.drawable.home_stateicon_battery_sun)
                        .setUpdateTime(TextUtils.isEmpty(status.getReportTime()) ? "" : activity.getString(R.string.homepage_last_wake_up_time) + "\n" + DateUtils.compactToDateTime(status.getReportTime()));

            }
        } else {
            // No known power type matched, so a query-failed row is shown with the unusual-battery
            // icon, keeping the update time if any.
            item.setText(activity.getString(R.string.common_query_failed))
                    .setSubText("").setIconRes(R.drawable.home_stateicon_battery_unusual)
                    .setUpdateTime(TextUtils.isEmpty(status.getReportTime()) ? "" : activity.getString(R.string.homepage_last_wake_up_time) + "\n" + DateUtils.compactToDateTime(status.getReportTime()));

        }
        items.add(item);
        return items;
    }

    private void showPowerStatus(DeviceEletricInfo status) {
        renderItems(buildPowerItems(status));
    }

    /**
     * HY devices render the cached electric info at once, without a progress bar. Otherwise, with
     * an access point it calls resetChannel with the access-point id. A stint-model power status
     * makes it build a DeviceEletricInfo from the device's cached electric fields, the same fields
     * powerListener writes back. Any other case calls queryLinkageInfo with the channel id, or
     * "0". Request replies go to powerListener.
     */
    private void queryPowerInfo() {
        if (DeviceChecks.isHyDevice(device)) {
            showPowerStatus(device.getElectricInfo());
        } else {
            showLoading();
            if (null != ap) {
                ProviderRouter.getDeviceGroupApi().resetChannel(device.getDeviceId(), ap.getApId(), powerListener);
            } else if (DeviceChecks.isStintModel(device.getPowerStatus())) {
                LogUtils.log(logTag, " getDeviceElelectric : (isStintStatus or DEVSHA) , fetch is not allowed!!!");
                // Hides the progress bar just shown by showLoading, because this path renders
                // synchronously.
                showContent();
                DeviceEletricInfo deviceInfo = new DeviceEletricInfo();
                deviceInfo.setAlkElec(device.getAlkElec());
                deviceInfo.setElectric(device.getElectric());
                deviceInfo.setLitElec(device.getLitElec());
                deviceInfo.setType(device.getElectricType());
                deviceInfo.setReportTime(device.getReportTime());
                showPowerStatus(deviceInfo);
            } else {
                LogUtils.log(logTag, " getDeviceElelectric :  fetch is allowed!!!");
                ProviderRouter.getDeviceGroupApi().queryLinkageInfo(device.getDeviceId(), channel == null ? "0" : channel.getChannelId(), powerListener);
            }
        }
    }

    private void showLockStatus(DHDoorLockState status) {
        StatusItem item = buildLockItem(status);
        List<StatusItem> items = new ArrayList<>();
        items.add(item);
        renderItems(items);
    }

    /**
     * Matches the state first, then the object type. An empty object type counts as a lock for
     * beClosed, but as a door for notClosed, falseLock and antiLock. An unmatched state or object
     * type keeps the query-failed text and icon. For example, state "notClosed" with an empty
     * object type gives the door-not-closed text and the home_frame_door_unlocked icon.
     */
    private StatusItem buildLockItem(final DHDoorLockState status) {
        String statusTxt = activity.getString(R.string.common_query_failed);
        int iconRes = R.drawable.home_stateicon_noquery;
        if (null == status) {
            statusTxt = activity.getString(R.string.common_query_failed);
        } else if ("beClosed".equals(status.state)) {
            if ("door".equals(status.objectType)) {
                statusTxt = activity.getString(R.string.device_lock_be_closed);
                iconRes = R.drawable.home_frame_door_locked;
            } else if ("lock".equals(status.objectType) || TextUtils.isEmpty(status.objectType)) {
                statusTxt = activity.getString(R.string.device_doorlock_be_closed);
                iconRes = R.drawable.home_frame_doorlock_lockup;
            }
        } else if ("notClosed".equals(status.state)) {
            if ("door".equals(status.objectType) || TextUtils.isEmpty(status.objectType)) {
                statusTxt = activity.getString(R.string.device_lock_not_closed ); // 未关闭
                iconRes = R.drawable.home_frame_door_unlocked;
            } else if ("lock".equals(status.objectType)) {
                statusTxt = activity.getString(R.string.device_doorlock_not_closed); // 未关闭
                iconRes = R.drawable.home_frame_doorlock_locked;
            }
        } else if ("falseLock".equals(status.state)) {
            if ("door".equals(status.objectType) || TextUtils.isEmpty(status.objectType)) {
                statusTxt = activity.getString(R.string.device_lock_false_lock);// 假锁止
                iconRes = R.drawable.home_frame_door_lock;
            } else if ("lock".equals(status.objectType)) {
                statusTxt = activity.getString(R.string.device_doorlock_false_lock);// 假锁止
                iconRes = R.drawable.home_frame_doorlock_lock;
            }
        } else if ("antiLock".equals(status.state)) {
            if ("door".equals(status.objectType) || TextUtils.isEmpty(status.objectType)) {
                statusTxt = activity.getString(R.string.device_lock_anti_lock);// 撬锁
                iconRes = R.drawable.home_frame_door_antilock;
            } else if ("lock".equals(status.objectType)) {
                statusTxt = activity.getString(R.string.device_doorlock_anti_lock); // 撬锁
                iconRes = R.drawable.home_frame_doorlock_antilock;
            }
        }
        return new StatusItem(statusTxt, "", iconRes);
    }

    /**
     * Reached from showAt for every type other than POWER, WIFI, LOCK and SIGNAL. It renders
     * without a request or loading state.
     */
    private void showNetworkTypeStatus() {
        StatusItem item = buildNetworkTypeItem(popType);
        List<StatusItem> items = new ArrayList<>();
        items.add(item);
        renderItems(items);
    }

    /**
     * NO_SIMCARD, SIMCARD and LAN each map to a fixed text and icon; any other type keeps the
     * query-failed item.
     */
    private StatusItem buildNetworkTypeItem(PopWindowFactory.PopWindowType popType) {
        String statusTxt = activity.getString(R.string.common_query_failed);
        int iconRes = R.drawable.home_stateicon_noquery;
        switch (popType) {
            case NO_SIMCARD:
                iconRes = R.drawable.home_frame_nosim;
                statusTxt = activity.getString(R.string.device_netaccess_no_simcard_tip);
                break;
            case SIMCARD:
                iconRes = R.drawable.home_frame_datenetwork;
                statusTxt = activity.getString(R.string.mobile_common_cellular);
                break;
            case LAN:
                iconRes = R.drawable.home_frame_wirenetwork;
                statusTxt = activity.getString(R.string.mobile_common_wired);
                break;
            default:
                break;
        }
        return new StatusItem(statusTxt, "", iconRes);
    }


    /**
     * Undoes showLoading. Only the first container is made visible here; the second is shown by
     * renderItems.
     */
    private void showContent() {
        progressBar.setVisibility(View.GONE);
        statusContainer.setVisibility(View.VISIBLE);
    }

    /**
     * what == 1 signals success, with a DHNetworkSignal in obj; any other value renders the
     * query-failed item. The signal is stored on the device before rendering because
     * buildSignalItem reads the device's copy. showContent runs last on both branches, so the
     * progress bar is always hidden.
     */
    private MessageHandler signalListener = new MessageHandler() {
        @Override
        public void onMessage(Message message) {
            if (1 == message.what) {
                DHNetworkSignal status = (DHNetworkSignal) message.obj;
                device.setNetworkSignal(status);
                showSignalStatus(status);
            } else {
                showSignalStatus(null);
            }
            showContent();
        }
    };


    /**
     * Follows the same pattern for door-lock state: on success it stores the state on the device,
     * then renders and shows the content.
     */
    private MessageHandler lockListener = new MessageHandler() {
        @Override
        public void onMessage(Message message) {
            if (1 == message.what) {
                DHDoorLockState status = (DHDoorLockState) message.obj;
                device.setLockState(status);
                showLockStatus(status);
            } else {
                showLockStatus(null);
            }
            showContent();
        }
    };

    /**
     * On success it copies the link flag as "exist" or "noExist", the SSID and the intensity as a
     * string onto the device and the channel, and the intensity onto the access-point state. Later
     * stint-model reads therefore see the latest values. Each target is null-checked, because only
     * one of channel or access point is set per window.
     */
    private MessageHandler wifiListener = new MessageHandler() {
        @Override
        public void onMessage(Message message) {
            if (1 == message.what) {
                WifiStateInfo status = (WifiStateInfo) message.obj;
                // 更新到设备
                {
                    if (null != device) {
                        device.setWifiLinkEnable(status.isLinkEnable() ? "exist" : "noExist");
                        device.setWifiSsId(status.getSSID());
                        device.setWifiIntensity(String.valueOf(status.getIntensity()));
                    }
                    if (null != channel) {
                        channel.setWifiLinkEnable(status.isLinkEnable() ? "exist" : "noExist");
                        channel.setWifiSsId(status.getSSID());
                        channel.setWifiIntensity(String.valueOf(status.getIntensity()));
                    }
                    if (null != ap && null != ap.getApState()) {
                        DHApState apState = ap.getApState();
                        apState.setSigIntensity(String.valueOf(status.getIntensity()));
                        ap.setApState(apState);
                    }
                }
                showWifiStatus(status);
            } else {
                showWifiStatus(null);
            }
            showContent();
        }
    };


    /**
     * On success it copies the power type and the three electric readings onto the device and the
     * channel. The access-point state receives only the main electric value. It then renders one
     * power row and hides the progress bar.
     */
    private MessageHandler powerListener = new MessageHandler() {
        @Override
        public void onMessage(Message message) {
            if (1 == message.what) {
                DeviceEletricInfo status = (DeviceEletricInfo) message.obj;
                // 更新到设备
                {
                    if (null != device) {
                        device.setElectricType(status.getType());
                        device.setElectric(status.getElectric());
                        device.setAlkElec(status.getAlkElec());
                        device.setLitElec(status.getLitElec());
                    }
                    if (null != channel) {
                        channel.setElectricType(status.getType());
                        channel.setElectric(status.getElectric());
                        channel.setAlkElec(status.getAlkElec());
                        channel.setLitElec(status.getLitElec());
                    }
                    if (null != ap && null != ap.getApState()) {
                        DHApState apState = ap.getApState();
                        apState.setElectric(status.getElectric());
                        ap.setApState(apState);
                    }
                }
                showPowerStatus(status);
            } else {
                showPowerStatus(null);
            }
            showContent();
        }
    };

    /**
     * Used when the popup is opened for a device; ap and channel stay null, so queries use channel
     * id "0".
     */
    protected DeviceStatusPopWindow(View contentView, int width, int height, PopWindowFactory.PopWindowType popType, DHDevice device) {
        super(contentView, width, height);
        this.popType = popType;
        this.device = device;
    }

    /**
     * The device comes from the access point, and the access-point id later replaces the channel
     * id in the Wi-Fi and power requests.
     */
    protected DeviceStatusPopWindow(View contentView, int width, int height, PopWindowFactory.PopWindowType popType, DHAp ap) {
        super(contentView, width, height);
        this.popType = popType;
        this.device = ap.getDhDevice();
        this.ap = ap;
    }

    /**
     * The device is looked up through the device-manager API by the channel's device id. The
     * channel supplies the channel id for requests and receives the listeners' updates.
     */
    protected DeviceStatusPopWindow(View contentView, int width, int height, PopWindowFactory.PopWindowType popType, DHChannel channel) {
        super(contentView, width, height);
        this.popType = popType;
        this.device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        this.channel = channel;
    }


    /**
     * Fills at most two rows. Index 0 uses the first container and its view ids, and index 1 uses
     * the second container with the "2"-suffixed ids. Items past the second are dropped, and an
     * empty list changes nothing. Each filled container is made visible. The time and sub-text
     * views are hidden when their strings are empty, so an item without them clears any earlier
     * value.
     */
    private void renderItems(List<StatusItem> items) {
        int count = Math.min(items.size(), 2);
        for (int i = 0; i < count; i++) {
            LinearLayout container;
            TextView tvTip;
            TextView tvStatus;
            ImageView ivStatus;
            TextView tvUpdateTime;
            if (0 == i) {
                container = statusContainer;
                tvTip = container.findViewById(R.id.state_info_sub);
                tvStatus = container.findViewById(R.id.state_info);
                ivStatus = container.findViewById(R.id.state_img);
                tvUpdateTime = container.findViewById(R.id.state_info_update_time);
            } else {
                container = statusContainer2;
                tvTip = container.findViewById(R.id.state_info_sub2);
                tvStatus = container.findViewById(R.id.state_info2);
                ivStatus = container.findViewById(R.id.state_img2);
                tvUpdateTime = container.findViewById(R.id.state_info_update_time2);
            }
            StatusItem item = items.get(i);
            container.setVisibility(View.VISIBLE);
            tvStatus.setText(item.text);
            ivStatus.setImageResource(item.iconRes);

            if (!TextUtils.isEmpty(item.updateTime)) {
                tvUpdateTime.setVisibility(View.VISIBLE);
                tvUpdateTime.setText(item.updateTime);
            } else {
                tvUpdateTime.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.subText)) {
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(item.subText);
            } else {
                tvTip.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Binds the activity and all views before dispatching, since every query, build and render
     * method depends on them. The close icon dismisses the popup, then reports the click to the
     * Sensors Analytics auto-track helper. Dispatch checks POWER, WIFI, LOCK and SIGNAL in turn;
     * any other type shows the network-type row.
     */
    @Override
    public void showAt(Activity activity) {
        this.activity = activity;
        View contentView = getContentView();
        ImageView ivClose = contentView.findViewById(R.id.close_img);
        statusContainer = contentView.findViewById(R.id.status_content_container);
        statusContainer2 = contentView.findViewById(R.id.status_content_container2);
        progressBar = contentView.findViewById(R.id.progressBar);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if (popType == PopWindowFactory.PopWindowType.POWER) {
            queryPowerInfo();
        } else if (popType == PopWindowFactory.PopWindowType.WIFI) {
            queryWifiInfo();
        } else if (popType == PopWindowFactory.PopWindowType.LOCK) {
            queryLockInfo();
        } else if (popType == PopWindowFactory.PopWindowType.SIGNAL) {
            querySignalInfo();
        } else {
            showNetworkTypeStatus();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // release is called on the shared net provider with no argument, so it is not limited to
        // the requests this window started.
        ProviderRouter.getDeviceGroupApi().release();
    }
}
