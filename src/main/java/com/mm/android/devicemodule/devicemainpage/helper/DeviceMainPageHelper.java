/*
 * Static helpers for the device main page that hold no state except the shared maxItemCount limit.
 * They decide whether a device may take another child and whether network or electricity info is
 * shown. They also map an access point to its status text, pack the bundle for device settings and
 * open it, and route channels to playback. The remaining methods draw the scene-mode button,
 * battery icon, cellular signal text and Wi-Fi icon. Those drawing methods choose between two
 * drawable sets through an int type, where 0 selects the home_icon set and any other value selects
 * the middlepage set.
 */
package com.mm.android.devicemodule.devicemainpage.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.p_detail.model.ChildDeviceInfo;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import java.util.ArrayList;
import java.util.List;

public class DeviceMainPageHelper {

    /**
     * This is public, static and non-final, so any change applies to every canAddChild call
     * afterward.
     */
    public static int maxItemCount = 32;

    /**
     * Returns false once a gateway already has maxItemCount access points or a base station has
     * maxItemCount channels; a null list counts as having room. Example: a gateway holding 32
     * access points gives false, and one holding 31 gives true.
     */
    public static boolean canAddChild(DHDevice device) {
        boolean isAlarmHostAPMaxCount = DeviceCapabilityHelper.isGatewayDevice(device) &&
                device.getAps() != null && device.getAps().size() >= maxItemCount;
        if (isAlarmHostAPMaxCount) {
            return false;
        }
        boolean isBaseStationChannelMaxCount = DeviceChecks.isBaseStation(device) &&
                device.getChannels() != null && device.getChannels().size() >= maxItemCount;
        if (isBaseStationChannelMaxCount) {
            return false;
        }
        return true;
    }

    /**
     * A null childInfo hides network info regardless of device type; otherwise it is shown only
     * for base stations and doorbell devices.
     */
    public static boolean shouldShowNetwork(DHDevice device, ChildDeviceInfo childInfo) {
        if (childInfo == null) {
            return false;
        }
        return DeviceChecks.isBaseStation(device) || DeviceChecks.isDoorbellDevice(device);
    }


    /**
     * The order matters: base stations and K5 models return true before the model name is checked.
     * A null model name then gives false, doorbell models give true, and any other device needs
     * its child access point to have the "ElecInfo" ability.
     */
    public static boolean shouldShowElecInfo(DHDevice device, ChildDeviceInfo childInfo) {
        if (DeviceChecks.isBaseStation(device) || (DeviceChecks.isK5Model(device))) {
            return true;
        } else if (device.getDeviceModelName() == null) {
            return false;
        } else if (DeviceChecks.isDoorbellModel(device)) {
            return true;
        } else {
            return childInfo != null && childInfo.getAccessPoint() != null &&
                    childInfo.getAccessPoint().hasAbility("ElecInfo");
        }
    }

    /**
     * Returns a string resource id, never the text itself. curAp must have a non-null parent
     * device, because its status is read first.
     */
    public static int getApStatusText(DHAp curAp) {
        int moduleName = R.string.mobile_common_online;
        // The parent device's status is compared ignoring case, but the access point's own status
        // must equal the offline name exactly.
        if ("offline".equalsIgnoreCase(curAp.getDhDevice().getStatus())
                || DHAp.ApStatus.offline.name().equals(curAp.getApStatus())) {
            return R.string.common_offline;
        }

        if (curAp.hasAbility("OnlyArmed")) {
            return R.string.mobile_common_armed;
        }
        if (curAp.hasAbility("NoAccessories")) {
            return moduleName;
        }
        // Input-type access points on non-AX devices show the arm state. Example: apEnable "OFF"
        // gives the disalarm text, while "on", null or anything else gives armed. Output types and
        // every remaining case fall back to online.
        if (DHAp.IoType.in.name().equalsIgnoreCase(curAp.getIoType()) && !DeviceCapabilityHelper.isAxDevice(curAp.getDhDevice())) {
            return DHAp.ApEnable.off.name().equalsIgnoreCase(curAp.getApEnable()) ? R.string.mobile_common_disalarm : R.string.mobile_common_armed;
        } else if (DHAp.IoType.out.name().equalsIgnoreCase(curAp.getIoType())) {
            return moduleName;
        }
        return moduleName;
    }

    /**
     * The result always carries device_id, the setting type and the request code. The setting type
     * is stored as its enum ordinal, so whoever reads it must map it back through the same enum
     * order; reordering DeviceSettingType would change what is read. settingType must be non-null.
     */
    public static Bundle createSettingBundle(Constants.ChildType childType, String devSN, String childID, Constants.DeviceSettingType settingType, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", devSN);
        // The child id is added only when it is non-empty, not "-1" and a type is given. An AP
        // type stores it under ap_id and every other type under channel_id. Example: (CHANNEL,
        // "2") adds channel_id = "2".
        if (!TextUtils.isEmpty(childID) && !"-1".equalsIgnoreCase(childID) && childType != null) {
            if (childType == Constants.ChildType.AP) {
                bundle.putString("ap_id", childID);
            } else {
                bundle.putString("channel_id", childID);
            }
        }
        bundle.putInt("DEVICE_SETTING_TYPE_PARAM", settingType.ordinal());
        bundle.putInt("request_code", requestCode);
        return bundle;
    }

    /**
     * Maps this class's ChildType onto Constants.ChildType. Anything but AP, null included,
     * becomes CHANNEL, and request code 0 is always used. The bundle is then handed to
     * openPlayback on the device playback API.
     */
    public static void openDeviceSetting(Activity activity, String devSN, String childID, ChildType childType, Constants.DeviceSettingType settingType) {
        Constants.ChildType type = Constants.ChildType.CHANNEL;
        if (childType == ChildType.AP) {
            type = Constants.ChildType.AP;
        }
        Bundle settingBundle = createSettingBundle(type, devSN, childID, settingType, 0);
        ProviderRouter.getDevicePlaybackApi().openPlayback(activity, settingBundle);
    }

    /**
     * Local child kind that openDeviceSetting maps onto Constants.ChildType.
     */
    public enum ChildType {
        AP, CHANNEL
    }

    /**
     * dhDevice and its channel list must be non-null. When no channel is found the method returns
     * without opening anything.
     */
    public static void shareChannel(Activity activity, DHDevice dhDevice, int channelId, boolean isIpc) {
        List<DHChannel> channels = dhDevice.getChannels();
        DHChannel channel = null;
        // With channelId -1 the first channel is taken. Any other id is matched against the
        // channel id strings ignoring case, so 3 matches "3". An id of -1 on an empty list finds
        // nothing and returns.
        if (channelId == -1 && channels.size() > 0) {
            channel = channels.get(0);
        } else {
            for (DHChannel ch : channels) {
                if (ch.getChannelId().equalsIgnoreCase("" + channelId)) {
                    channel = ch;
                    break;
                }
            }
        }
        if(channel == null){
            return;
        }
        channel.isShared();
        PlaybackRouter provider = ProviderRouter.getLcIoTMediaProvider();
        // A single-channel device, or an explicit channelId, plays just the selected channel. Only
        // -1 on a device with several channels builds the list.
        if(channels.size() == 1 || channelId != -1){
            String device = provider.getRecordFileName(dhDevice.getDeviceId(), channel.getChannelId(), dhDevice.getProductId());
            provider.gotoFishEyePlay(device);
        }else{
            // The list holds one record file name per channel, in list order, and is handed to
            // setPlaybackChannels instead of starting fish-eye play.
            ArrayList<String> device = new ArrayList<String>();
            for(DHChannel ch : channels){
                channel.isShared();
                String devi = provider.getRecordFileName(dhDevice.getDeviceId(), ch.getChannelId(), dhDevice.getProductId());
                device.add(devi);
            }
            provider.setPlaybackChannels(device);
        }
    }

    /**
     * The button is dimmed to half alpha and disabled when on is false. Only exact "Home" and
     * "Away" names pick those icons and texts; null or any other mode shows the disarm icon and
     * text.
     */
    public static void updateModeButton(TextView v, boolean on, String sceneMode, Context context) {
        if (on) {
            v.setEnabled(true);
            v.setAlpha(1.0f);
        } else {
            v.setEnabled(false);
            v.setAlpha(0.5f);
        }

        Drawable drawableHome = null;
        if (DHDevice.SceneMode.Home.name().equals(sceneMode)) {
            drawableHome = context.getResources().getDrawable(R.drawable.mode_remote_btn_home_click);
            // setCompoundDrawables draws a drawable only if its bounds are already set, so the
            // bounds are taken from the intrinsic width and minimum height first.
            drawableHome.setBounds(0, 0, drawableHome.getIntrinsicWidth(), drawableHome.getMinimumHeight());
            v.setCompoundDrawables(null, drawableHome, null, null);
            v.setText(context.getResources().getString(R.string.mobile_common_at_home));
        } else if (DHDevice.SceneMode.Away.name().equals(sceneMode)) {
            drawableHome = context.getResources().getDrawable(R.drawable.mode_remote_btn_leave_click);
            drawableHome.setBounds(0, 0, drawableHome.getIntrinsicWidth(), drawableHome.getMinimumHeight());
            v.setCompoundDrawables(null, drawableHome, null, null);
            v.setText(context.getResources().getString(R.string.mobile_common_leave_home));
        } else {
            drawableHome = context.getResources().getDrawable(R.drawable.mode_remote_btn_disarm_click);
            drawableHome.setBounds(0, 0, drawableHome.getIntrinsicWidth(), drawableHome.getMinimumHeight());
            v.setCompoundDrawables(null, drawableHome, null, null);
            v.setText(context.getResources().getString(R.string.mobile_common_disalarm));
        }
    }

    /**
     * The view is always made visible. A device_state of "offline", in any case, disables the view
     * and shows the offline icon before the battery fields are looked at.
     */
    public static void updateBatteryIcon(ImageView view, String batteryState, int batteryLevel, String device_state, int type) {
        view.setVisibility(View.VISIBLE);
        boolean state = !"offline".equalsIgnoreCase(device_state);

        view.setEnabled(state);
        if (!state) {
            if (type == 0) {
                view.setImageResource(R.drawable.home_icon_electric_warning_d);
            }else{
                view.setImageResource(R.drawable.middlepage_iconb_battery_offline);
            }
        }else {
            // A level of -1 is checked before batteryState, so it shows the warning or unusual
            // icon whatever the power source.
            if (batteryLevel == -1) {
                // 电量测量异常
                if (type == 0) {
                    view.setImageResource(R.drawable.home_icon_electric_warning_n);
                }
                else{
                    view.setImageResource(R.drawable.middlepage_iconb_battery_unusual);
                }
            }
            else if (TextUtils.isEmpty(batteryState) || "battery".equals(batteryState)) {
                // A null, empty or "battery" state is bucketed by level: 40..100 is full, 20..39
                // normal and 0..19 low. Example: level 35 with type 1 shows
                // middlepage_iconb_battery_nor.
                if (40 <= batteryLevel && batteryLevel <= 100) {
                    if (type == 0) {
                        view.setImageResource(R.drawable.home_icon_electric_more);
                    }else{
                        view.setImageResource(R.drawable.middlepage_iconb_battery_full);
                    }
                } else if (20 <= batteryLevel && batteryLevel < 40) {
                    if (type == 0) {
                        view.setImageResource(R.drawable.home_icon_electric_normal);
                    }else{
                        view.setImageResource(R.drawable.middlepage_iconb_battery_nor);
                    }
                } else if (batteryLevel >= 0 && batteryLevel < 20) {
                    if (type == 0) {
                        view.setImageResource(R.drawable.home_icon_electric_less);
                    }else{
                        view.setImageResource(R.drawable.middlepage_iconb_battery_s);
                    }
                } else {
                    // Levels outside 0..100, such as 150 or -5, fall back to the warning icon.
                    if (type == 0) {
                        view.setImageResource(R.drawable.home_icon_electric_warning_n);
                    }else{
                        view.setImageResource(R.drawable.middlepage_iconb_battery_unusual);
                    }
                }
            } else if ("adapter".equals(batteryState)) {
                if (type == 0) {
                    view.setImageResource(R.drawable.home_icon_electric_adapter);
                }else{
                    view.setImageResource(R.drawable.middlepage_iconb_battery_charging);
                }
            } else if ("batteryAdapter".equals(batteryState)) {
                // On battery plus adapter, only exactly 100 shows the charged icon; any other
                // level shows charging.
                if (batteryLevel == 100) {
                    if (type == 0) {
                        view.setImageResource(R.drawable.home_icon_electric_already);
                    }else{
                        view.setImageResource(R.drawable.middlepage_iconb_battery_charged);
                    }
                } else {
                    if (type == 0) {
                        view.setImageResource(R.drawable.home_icon_electric_charge);
                    }else{
                        view.setImageResource(R.drawable.middlepage_iconb_battery_charging);
                    }
                }
            } else {
                // Any batteryState not handled above falls back to the warning icon.
                if (type == 0) {
                    view.setImageResource(R.drawable.home_icon_electric_warning_n);
                }else {
                    view.setImageResource(R.drawable.middlepage_iconb_battery_unusual);
                }
            }
        }
    }

    /**
     * An offline state, in any case, disables the view and dims it to half alpha. The icon and
     * text then depend on simCard and, when online with a SIM, on signalScope.
     */
    public static void updateSignalText(TextView view, boolean simCard, String signalScope, String state, Context context) {

        view.setVisibility(View.VISIBLE);
        boolean on = !"offline".equalsIgnoreCase(state);

        view.setEnabled(on);
        if (on) {
            view.setAlpha(1.0f);
        } else {
            view.setAlpha(0.5f);
        }

        //4G信号
        Drawable drawable4G;
        if (simCard) {//存在sim卡
            // An offline device with a SIM shows the carrier5 icon and "--" text and returns
            // before signalScope is read.
            if(!on){
                drawable4G = context.getResources().getDrawable(R.drawable.middlepage_iconb_carrier5);
                drawable4G.setBounds(0, 0, drawable4G.getIntrinsicWidth(), drawable4G.getMinimumHeight());
                view.setCompoundDrawables(null, drawable4G, null, null);
                view.setText("--");
                return;
            }
            // A switch on a String throws NullPointerException for null, so signalScope must be
            // non-null when a SIM is present and the device is online.
            switch (signalScope) {
                case "4":
                case "5":
                    drawable4G = context.getResources().getDrawable(R.drawable.middlepage_iconb_carrier1);
                    drawable4G.setBounds(0, 0, drawable4G.getIntrinsicWidth(), drawable4G.getMinimumHeight());
                    view.setCompoundDrawables(null, drawable4G, null, null);
                    view.setText(context.getText(R.string.mobile_common_strong));
                    break;
                case "2":
                case "3":
                    drawable4G = context.getResources().getDrawable(R.drawable.middlepage_iconb_carrier);
                    drawable4G.setBounds(0, 0, drawable4G.getIntrinsicWidth(), drawable4G.getMinimumHeight());
                    view.setCompoundDrawables(null, drawable4G, null, null);
                    view.setText(context.getText(R.string.mobile_common_normal));
                    break;
                // Any value other than "2" to "5", such as "0", "1" or "", is shown as weak.
                default:
                    drawable4G = context.getResources().getDrawable(R.drawable.middlepage_iconb_carrier3);
                    drawable4G.setBounds(0, 0, drawable4G.getIntrinsicWidth(), drawable4G.getMinimumHeight());
                    view.setCompoundDrawables(null, drawable4G, null, null);
                    view.setText(context.getText(R.string.mobile_common_weak));
                    break;
            }
        } else {
            // Without a SIM the no-SIM tip is shown even when offline; only the alpha set above
            // marks the offline state.
            drawable4G = context.getResources().getDrawable(R.drawable.middlepage_iconb_carrier);
            drawable4G.setBounds(0, 0, drawable4G.getIntrinsicWidth(), drawable4G.getMinimumHeight());
            view.setCompoundDrawables(null, drawable4G, null, null);
            view.setText(context.getText(R.string.device_netaccess_no_simcard_tip));
        }
    }

    /**
     * linkEnable counts as connected only when it matches "exist" ignoring case. An offline state
     * is handled first, so linkEnable and signalScope are not read for offline devices.
     */
    public static void updateWifiIcon(ImageView view, String linkEnable, String signalScope, String state, int type) {
        //wifi信号
        view.setVisibility(View.VISIBLE);
        boolean isOffline = "offline".equalsIgnoreCase(state);
        boolean wifi = DHDevice.LinkEnable.exist.name().equalsIgnoreCase(linkEnable) ? true : false;

        view.setEnabled(!isOffline);
        if (isOffline) {
            view.setAlpha(0.5f);
        } else {
            view.setAlpha(1.0f);
        }

        if (isOffline) {
            if (type == 0) {
                view.setImageResource(R.drawable.home_icon_wifi_warning_d);
            }else{
                view.setImageResource(R.drawable.middlepage_iconb_wifi_5);
            }
        } else {
            // An online device without a Wi-Fi link shows the no-network icon and returns before
            // signalScope is read.
            if(!wifi){
                if (type == 0) {
                    view.setImageResource(R.drawable.home_icon_wifi_nonetwork);
                }else{
                    view.setImageResource(R.drawable.middlepage_iconb_wifi_4);
                }
                return;
            }
            // signalScope must be non-null here, since a String switch throws on null. Example: an
            // online device, linkEnable "EXIST", scope "3" and type 0 show home_icon_wifi_normal.
            switch (signalScope) {
                case "5":
                case "4":
                    if (type == 0) {
                        view.setImageResource(R.drawable.home_icon_wifi_more);
                    } else {
                        view.setImageResource(R.drawable.middlepage_iconb_wifi_1);
                    }
                    break;
                case "3":
                case "2":
                    if (type == 0) {
                        view.setImageResource(R.drawable.home_icon_wifi_normal);
                    }else {
                        view.setImageResource(R.drawable.middlepage_iconb_wifi_2);
                    }
                    break;
                case "1":
                case "0":
                    if (type == 0) {
                        view.setImageResource(R.drawable.home_icon_wifi_less);
                    }else{
                        view.setImageResource(R.drawable.middlepage_iconb_wifi_3);
                    }
                    break;
                // Values outside "0" to "5" reuse the warning icon; with type other than 0 that is
                // the same wifi_5 image used when offline.
                default:
                    if (type == 0) {
                        view.setImageResource(R.drawable.home_icon_wifi_warning_n);
                    }else{
                        view.setImageResource(R.drawable.middlepage_iconb_wifi_5);
                    }
                    break;
            }
        }
    }


}
