/*
 * Static helpers for the device home list. They paint status icons and labels (signal, battery,
 * Wi-Fi, door lock, peripheral share and alarm state) from device state strings, and classify
 * devices by model name and ability flags. They map alarm and peripheral type strings to drawables
 * and build adapter item lists padded with placeholders to fill grid rows. Taps are routed to
 * other screens through ARouter with Bundles or extras. The two alarm click handlers first drop
 * fast repeat taps, report an event and mark the message read, then choose a private open method
 * by linkage, mute, alarm type, SOS switch state and message age. Two public static fields hold a
 * key string and the number 100; no other state is kept between calls.
 */
package com.mm.android.devicehomemodule.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.p_home.entity.ApItem;
import com.mm.android.devicehomemodule.p_home.entity.ApPlaceholderItem;
import com.mm.android.devicehomemodule.p_home.entity.ChannelItem2;
import com.mm.android.devicehomemodule.p_home.entity.ChannelPlaceholderItem;
import com.mm.android.devicehomemodule.p_home.entity.DeviceMessageGroup;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.helper.DeviceTypeHelper;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDoorLockState;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageType;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;
import com.mm.android.mobilecommon.jjevent.EventReporter;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ApiManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceHomeHelper {
    public static String devListModeKey = "dev_list_mode";
    /**
     * Non-final, so any caller can reassign it; setElectricIcon compares against the literal 100
     * rather than this field.
     */
    public static int fullBatteryLevel = 100;


    /**
     * Offline always wins: the view is disabled, drawn at half alpha and given the warning_d icon,
     * whatever the signal values are. Only NB signal types get a graded icon; every other or empty
     * type gets warning_n.
     */
    public static void setSignalIcon(ImageView imageView, String signalType, String signalDissipation, String devStatus) {
        imageView.setVisibility(View.VISIBLE);
        boolean isOff = "offline".equalsIgnoreCase(devStatus);
        imageView.setEnabled(!isOff);
        imageView.setAlpha(isOff ? 0.5f : 1.0f);
        if (isOff) {
            imageView.setImageResource(R.drawable.home_icon_signal_warning_d);
        } else {
            if (!TextUtils.isEmpty(signalType) && DHDevice.SignalType.NB.getSignalTypeStr().equalsIgnoreCase(signalType)) {
                if (TextUtils.isEmpty(signalDissipation)) {
                    imageView.setImageResource(R.drawable.home_icon_signal_warning_n);
                } else {
                    // A non-empty value that is not an integer makes Integer.parseInt throw
                    // NumberFormatException. Bands: up to -109 is none, -108..-100 nogood,
                    // -99..-80 normal, above -80 more; for example "-95" is above -100 and not
                    // above -80, so it shows normal.
                    int dissipation = Integer.parseInt(signalDissipation);
                    if (dissipation <= -109) {
                        imageView.setImageResource(R.drawable.home_icon_signal_none);
                    } else if (dissipation > -109 && dissipation <= -100) {
                        imageView.setImageResource(R.drawable.home_icon_signal_nogood);
                    } else if (dissipation > -100 && dissipation <= -80) {
                        imageView.setImageResource(R.drawable.home_icon_signal_normal);
                    } else if (dissipation > -80) {
                        imageView.setImageResource(R.drawable.home_icon_signal_more);
                    }
                }
            } else { // 隐藏信号、异常信号
                imageView.setImageResource(R.drawable.home_icon_signal_warning_n);
            }
        }
    }

    public static boolean isNbDevice(DHDevice data) {
        if (DeviceTypeHelper.isNbDevice(data)) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for a null device. A known model name that has a built-in battery, is low
     * power, or is NB without mains power counts as battery powered. Otherwise the device's own
     * "Electric" ability decides. Only for single-channel devices may the channel's "Electric"
     * ability decide; a multi-channel device ignores its channels.
     */
    public static boolean isElectricDevice(DHDevice device, DHChannel channel) {
        if (device == null) return false;
        if (device.getDeviceModelName() != null
                && (DeviceTypeHelper.hasBuiltInBattery(device) || DeviceTypeHelper.isLowPowerDevice(device)
                || (DeviceTypeHelper.isNbDevice(device) && !DeviceTypeHelper.isMainsPowered(device)))) {
            return true;
        } else if (device.hasAbility("Electric")) {
            return true;
        } else if (!DeviceTypeHelper.isMultiChannelDevice(device)) {
            if (channel != null && channel.hasAbility("Electric")) {
                return true;
            }
        }
        return false;
    }

    // 严格判断是否为电池设备，不检查设备自身的Electric能力
    public static boolean isElectricDeviceStrict(DHDevice device, DHChannel channel) {
        // Unlike isElectricDevice there is no null check, so the device must be non-null. The
        // channel's ability is checked whatever the channel count, and NB status is not
        // considered.
        if (DeviceTypeHelper.isBatteryWifiDevice(device)) {
            return true;
        } else if (device.getDeviceModelName() != null && (DeviceTypeHelper.hasBuiltInBattery(device) || DeviceTypeHelper.isLowPowerDevice(device))) {
            return true;
        } else if (channel != null && channel.hasAbility("Electric")) {
            return true;
        }
        return false;
    }

    /**
     * Precedence: offline, then an unknown level of -1, then the power source string. Unlike the
     * signal and Wi-Fi setters, the alpha is not changed here.
     */
    public static void setElectricIcon(ImageView imageView, String onlineStatus, int batteryLevel, String devStatus) {
        imageView.setVisibility(View.VISIBLE);
        boolean isOff = "offline".equalsIgnoreCase(devStatus);
        imageView.setEnabled(!isOff);
        if (isOff) {
            imageView.setImageResource(R.drawable.home_icon_electric_warning_d);
        } else {
            if (batteryLevel == -1) {
                imageView.setImageResource(R.drawable.home_icon_electric_warning_n);
            } else {
                // An empty source or "battery" grades by level: 40..100 more, 20..39 normal, 0..19
                // less. Anything outside 0..100, such as 120 or -5, falls to warning_n.
                if (TextUtils.isEmpty(onlineStatus) || "battery".equals(onlineStatus)) {
                    if (40 <= batteryLevel && batteryLevel <= 100) {
                        // 电量充足
                        imageView.setImageResource(R.drawable.home_icon_electric_more);
                    } else if (20 <= batteryLevel && batteryLevel < 40) {
                        // 电量正常
                        imageView.setImageResource(R.drawable.home_icon_electric_normal);
                    } else if (batteryLevel >= 0 && batteryLevel < 20) {
                        // 电量不足
                        imageView.setImageResource(R.drawable.home_icon_electric_less);
                    } else {
                        imageView.setImageResource(R.drawable.home_icon_electric_warning_n);
                    }
                } else if ("adapter".equals(onlineStatus)) {
                    imageView.setImageResource(R.drawable.home_icon_electric_adapter);
                } else if ("batteryAdapter".equals(onlineStatus)) {
                    // Battery with adapter: exactly 100 shows the full icon, and any other level,
                    // such as 87, shows charging.
                    if (batteryLevel == 100) {
                        //电池供电充满
                        imageView.setImageResource(R.drawable.home_icon_electric_already);
                    } else {
                        imageView.setImageResource(R.drawable.home_icon_electric_charge);
                    }
                } else {
                    imageView.setImageResource(R.drawable.home_icon_electric_warning_n);
                }

            }
        }
    }

    /**
     * Returns false for null. String.contains is case-sensitive, so a model name with "doorbell"
     * in lower case does not match here. As in isElectricDevice, a channel's WIFI ability counts
     * only on single-channel devices.
     */
    public static boolean isWifiDevice(DHDevice device, DHChannel channel) {
        if (device == null) {
            return false;
        }
        if (device.getDeviceModelName() != null && device.getDeviceModelName().contains("Doorbell")) {
            return true;
        } else if (device.hasAbility("WIFI")) {
            return true;
        } else if (!DeviceTypeHelper.isMultiChannelDevice(device)) {
            if (channel != null && channel.hasAbility("WIFI")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Strict variant: no null check, so the device must be non-null. The device-level WIFI ability
     * is ignored, and a channel's WIFI ability counts whatever the channel count.
     */
    public static boolean isWifiDeviceStrict(DHDevice device, DHChannel channel) {
        if (DeviceTypeHelper.isBatteryWifiDevice(device)) {
            return true;
        } else if (device.getDeviceModelName() != null && device.getDeviceModelName().contains("Doorbell")) {
            return true;
        } else if (channel != null && channel.hasAbility("WIFI")) {
            return true;
        } else {
            return false;
        }
    }

    public static void setWifiIcon(ImageView imageView, String linkType, String signalIntensity, String devStatus) {
        imageView.setVisibility(View.VISIBLE);
        boolean isOff = "offline".equalsIgnoreCase(devStatus);
        // Case-insensitive match against the name of the LinkEnable.exist constant; any other link
        // type, including null, means no network.
        boolean isWifiConnected = DHDevice.LinkEnable.exist.name().equalsIgnoreCase(linkType);
        imageView.setEnabled(!isOff);
        imageView.setAlpha(isOff ? 0.5f : 1.0f);
        if (isOff) {
            imageView.setImageResource(R.drawable.home_icon_wifi_warning_d);
        } else {
            if (!isWifiConnected) {
                imageView.setImageResource(R.drawable.home_icon_wifi_nonetwork);
            } else {
                int signalLevel = -1;
                // A switch on a null String throws NullPointerException, so signalIntensity must
                // be non-null whenever the device is online and connected. Strings other than
                // "0".."5" leave the level at -1.
                switch (signalIntensity) {
                    case "0":
                        signalLevel = 5;
                        break;
                    case "1":
                        signalLevel = 4;
                        break;
                    case "2":
                        signalLevel = 0;
                        break;
                    case "3":
                        signalLevel = 1;
                        break;
                    case "4":
                        signalLevel = 2;
                        break;
                    case "5":
                        signalLevel = 3;
                        break;
                }
                // Combined with the first switch: "0" and "1" show less, "2" and "3" normal, "4"
                // and "5" more, and anything else the warning icon. For example "4" becomes level
                // 2, which shows more.
                switch (signalLevel) {
                    case 0:
                    case 1:
                        imageView.setImageResource(R.drawable.home_icon_wifi_normal);
                        break;
                    case 2:
                    case 3:
                        imageView.setImageResource(R.drawable.home_icon_wifi_more);
                        break;
                    case 4:
                    case 5:
                        imageView.setImageResource(R.drawable.home_icon_wifi_less);
                        break;
                    default:
                        imageView.setImageResource(R.drawable.home_icon_wifi_warning_n);
                        break;
                }
            }
        }
    }

    /**
     * Returns the builder rather than built options, so a caller can change settings before
     * calling build(). Defaults: ARGB_8888 bitmaps, memory and disk caching, EXIF orientation
     * honoured, and default_bg shown while loading, on failure and for an empty URI.
     */
    public static DisplayImageOptions.Builder buildImageOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.default_bg)
                .showImageOnLoading(R.drawable.default_bg)
                .considerExifParams(true)
                .resizeImage(false)
                .showImageForEmptyUri(R.drawable.default_bg);
        return builder;
    }

    /**
     * A device counts as a door lock only when it has the "DLOCS" ability; null gives false.
     */
    public static boolean isDoorLockDevice(DHDevice data) {
        if (data == null) {
            return false;
        }
        if (data.hasAbility("DLOCS")) {
            return true;
        } else {
            return false;
        }
    }

    // 根据门锁的状态显示相应的标签
    public static void setDoorLockStateText(TextView stateTextView, String devStatus, DHDoorLockState doorLockState) {
        // A null view or context leaves the view untouched.
        if (stateTextView == null) {
            return;
        }
        Context context = stateTextView.getContext();
        if (context == null) {
            return;
        }
        stateTextView.setVisibility(View.VISIBLE);
        boolean isOff = "offline".equalsIgnoreCase(devStatus);
        stateTextView.setEnabled(!isOff);
        stateTextView.setAlpha(isOff ? 0.5f : 1.0f);
        // These defaults survive when the state is null or is not one of the four known strings,
        // giving the abnormal tip with c63.
        int stateTextResId = R.string.device_common_abnormal_tip;
        int stateColor = context.getResources().getColor(R.color.c63);
        if (doorLockState == null) {
            stateTextResId = R.string.device_common_abnormal_tip;
            stateColor = context.getResources().getColor(R.color.c63);
        } else if ("beClosed".equals(doorLockState.state)) {
            if ("door".equals(doorLockState.objectType)) {
                stateTextResId = R.string.device_lock_be_closed;
            } else if ("lock".equals(doorLockState.objectType)) {
                stateTextResId = R.string.device_doorlock_be_closed;
            } else if (TextUtils.isEmpty(doorLockState.objectType)) {
                stateTextResId = R.string.device_doorlock_be_closed;
            }
            stateColor = context.getResources().getColor(R.color.c61);
        } else if ("notClosed".equals(doorLockState.state)) {
            if ("door".equals(doorLockState.objectType)) {
                stateTextResId = R.string.device_lock_not_closed;
                stateColor = context.getResources().getColor(R.color.c62);
            } else if ("lock".equals(doorLockState.objectType)) {
                stateTextResId = R.string.device_doorlock_not_closed;
                stateColor = context.getResources().getColor(R.color.c61);
            } else if (TextUtils.isEmpty(doorLockState.objectType)) {
                stateTextResId = R.string.device_lock_not_closed;
                stateColor = context.getResources().getColor(R.color.c62);
            }
        } else if ("falseLock".equals(doorLockState.state)) {
            if ("door".equals(doorLockState.objectType)) { // 门
                stateTextResId = R.string.device_lock_false_lock;
            } else if ("lock".equals(doorLockState.objectType)) { // 锁
                stateTextResId = R.string.device_doorlock_false_lock;
            } else if (TextUtils.isEmpty(doorLockState.objectType)) {
                stateTextResId = R.string.device_lock_false_lock;
            }
            stateColor = context.getResources().getColor(R.color.c62);
        } else if ("antiLock".equals(doorLockState.state)) {
            if ("door".equals(doorLockState.objectType)) { // 门
                stateTextResId = R.string.device_lock_anti_lock;
            } else if ("lock".equals(doorLockState.objectType)) { // 锁
                stateTextResId = R.string.device_doorlock_anti_lock;
            } else if (TextUtils.isEmpty(doorLockState.objectType)) {
                stateTextResId = R.string.device_lock_anti_lock;
            }
            stateColor = context.getResources().getColor(R.color.c61);
        }
        stateTextView.setText(stateTextResId);
        // The view's background must be a GradientDrawable; any other drawable type throws
        // ClassCastException, and a missing background fails at setColor.
        GradientDrawable gradientDrawable = (GradientDrawable) stateTextView.getBackground();
        gradientDrawable.setColor(stateColor);
    }

    // 获取外设图标
    public static int getApIconResId(String apTypeStr, boolean isOffline) {
        int iconResId = isOffline ? R.drawable.home_icon_commonax_off : R.drawable.home_icon_commonax_n;
        // AlarmBell is tested in its own if, outside the else-if chain. No later constant name
        // equals "AlarmBell" ignoring case, so the value set here is never overwritten.
        if (DHAp.ApType.AlarmBell.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_alarmbell_off : R.drawable.home_icon_alarmbell_n;
        }
        if (DHAp.ApType.CurtainSensor.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_curtainsensor_off : R.drawable.home_icon_curtainsensor_n;
        } else if (DHAp.ApType.Defence.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_defence_off : R.drawable.home_icon_defence_n;
        } else if (DHAp.ApType.Magnetomer.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_magnetomer_off : R.drawable.home_icon_magnetomer_n;
        } else if (DHAp.ApType.MobileSensor.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_mobilesensor_off : R.drawable.home_icon_mobilesensor_n;
        } else if (DHAp.ApType.SmartLock.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_smartlock_off : R.drawable.home_icon_smartlock_n;
        } else if (DHAp.ApType.SmokeDetector.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_smokedetector_off : R.drawable.home_icon_smokedetector_n;
        } else if (DHAp.ApType.UrgencyButton.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_urgencybutton_off : R.drawable.home_icon_urgencybutton_n;
        } else if (DHAp.ApType.WaterDetector.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_waterdetector_off : R.drawable.home_icon_waterdetector_n;
        } else if (DHAp.ApType.wirelessAlarmHost.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_wirelessalarmhost_off : R.drawable.home_icon_wirelessalarmhost_n;
        } else if (DHAp.ApType.WirelessRepeater.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_wirelessrepeater_off : R.drawable.home_icon_wirelessrepeater_n;
        } else if (DHAp.ApType.fPSmokingSensor.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_fpsmokingsensor_off : R.drawable.home_icon_fpsmokingsensor_n;
        } else if (DHAp.ApType.fPSoundLightAlarm.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_soundlight_off : R.drawable.home_icon_soundlight_n;
        } else if (DHAp.ApType.handleAlarmButton.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_handlealarmbutton_off : R.drawable.home_icon_handlealarmbutton_n;
        } else if (DHAp.ApType.intelliElecMonitorDev.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_intellielecmonitordev_off : R.drawable.home_icon_intellielecmonitordev_n;
        } else if (DHAp.ApType.surplusElectricitySensor.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_surpluselecmonitordev_off : R.drawable.home_icon_surpluselecmonitordev_n;
        } else if (DHAp.ApType.temperatureSensor.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_temperaturesensor_off : R.drawable.home_icon_temperaturesensor_n;
        } else if (DHAp.ApType.electricitySensor.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_electricitysensor_off : R.drawable.home_icon_electricitysensor_n;
        } else if (DHAp.ApType.imageTypeSmokeDetector.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_imagetypesmokedetector_off : R.drawable.home_icon_imagetypesmokedetector_n;
        } else if (DHAp.ApType.RemoteControl.name().equalsIgnoreCase(apTypeStr)) {
            iconResId = isOffline ? R.drawable.home_icon_remote_off : R.drawable.home_icon_remote_n;
        }
        return iconResId;
    }

    /**
     * The device's channel list must be non-null. A channelNO of -1 picks the first channel or
     * plays all of them; any other number must match a channel id as a string.
     */
    public static void startMediaPlay(DHDevice data, int channelNO, boolean isChooseHostChannel) {
        Bundle bundle = new Bundle();
        List<DHChannel> channels = data.getChannels();
        DHChannel dhChannel = null;
        // With -1 and an empty list this goes to the loop, finds nothing, and the method returns
        // without navigating.
        if (channelNO == -1 && channels.size() > 0) {
            dhChannel = channels.get(0);
        } else {
            for (DHChannel mChannel : channels) {
                if (mChannel.getChannelId().equalsIgnoreCase("" + channelNO)) {
                    dhChannel = mChannel;
                    break;
                }
            }
        }
        if (dhChannel == null) {
            return;
        }

        // Play type 1 marks a shared channel and 4 an owned one.
        int playType = dhChannel.isShared() ? 1 : 4;
        // A single UUID is sent when a specific channel was asked for or the device has exactly
        // one channel. For -1 with several channels, every channel's UUID goes into the array,
        // each with its own play type. For example, 3 channels with -1 give an array of 3, while
        // channelNO 2 sends only channel "2".
        if (channels.size() == 1 || channelNO != -1) {
            String channelUUID = DeviceTypeHelper.getChannelUuid(data.getDeviceId(),
                    dhChannel.getChannelId(),
                    dhChannel.isShared() ? 1 : 4);
            bundle.putString("CHANNEL_UUID", channelUUID);
        } else {
            ArrayList<String> uuidArray = new ArrayList<>();
            for (DHChannel mChannel : channels) {
                playType = mChannel.isShared() ? 1 : 4;
                String channelUUID = DeviceTypeHelper.getChannelUuid(data.getDeviceId(), mChannel.getChannelId(), playType);
                uuidArray.add(channelUUID);
            }
            bundle.putStringArrayList("CHANNEL_UUID_ARRAY", uuidArray);
        }
        bundle.putBoolean("IS_VIDEO_ONLINE", true);
        bundle.putBoolean("is_go_live_share", isChooseHostChannel);
        // greenChannel makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance().build("/playModule/activity/MediaPlayActivity").with(bundle).greenChannel().navigation();
    }

    // 多屏预览接口
    public static void startMultiChannelPlay(List<DHChannel> channels) {
        Bundle bundle = new Bundle();
        ArrayList<String> uuidArray = new ArrayList<>();
        // 一旦遇到共享通道，后续通道都按共享方式播放
        int playType = 4;
        for (DHChannel mChannel : channels) {
            // playType is never reset to 4. For example owned, shared, owned yields types 4, 1, 1.
            if (mChannel.isShared()) {
                playType = 1;
            }
            String channelUUID = DeviceTypeHelper.getChannelUuid(mChannel.getDeviceId(), mChannel.getChannelId(), playType);
            uuidArray.add(channelUUID);
        }
        bundle.putStringArrayList("CHANNEL_UUID_ARRAY", uuidArray);
        bundle.putBoolean("IS_VIDEO_ONLINE", true);
        ARouter.getInstance().build("/playModule/activity/MediaPlayActivity").with(bundle).greenChannel().navigation();
    }

    /**
     * Only ChildType.AP maps to Constants.ChildType.AP; CHANNEL and null both become CHANNEL. The
     * request code is fixed at 0, and the Bundle is handed to the playback API's openPlayback.
     */
    public static void openDeviceSettings(Activity hostActivity, String entityId, String channelId,
                                          ChildType channelType, Constants.DeviceSettingType type) {
        Constants.ChildType childType = Constants.ChildType.CHANNEL;
        if (channelType == ChildType.AP) {
            childType = Constants.ChildType.AP;
        }
        Bundle bd = buildSettingsBundle(childType, entityId, channelId, type, 0);
        ProviderRouter.getDevicePlaybackApi().openPlayback(hostActivity, bd);
    }

    /**
     * type must be non-null because its ordinal is stored. Reordering the DeviceSettingType
     * constants therefore changes what a stored int means to the reader of this Bundle.
     */
    public static Bundle buildSettingsBundle(Constants.ChildType childType, String entityId, String childId,
                                           Constants.DeviceSettingType type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", entityId);
        // The child id is left out when it is empty, "-1" or has a null childType, so only
        // device_id is sent. AP ids go under ap_id and all other child types under channel_id.
        if (!TextUtils.isEmpty(childId) && !"-1".equalsIgnoreCase(childId)) {
            if (childType != null) {
                if (childType == Constants.ChildType.AP) {
                    bundle.putString("ap_id", childId);
                } else {
                    bundle.putString("channel_id", childId);
                }
            }
        }
        bundle.putInt("DEVICE_SETTING_TYPE_PARAM", type.ordinal());
        bundle.putInt("request_code", requestCode);
        return bundle;
    }

    /**
     * Falls back to the generic alarm cover for unknown or null types, since
     * equalsIgnoreCase(null) is false. Both door-opening types share one cover.
     */
    public static int getAlarmCoverResId(String alarmType) {
        int resId = R.drawable.home_cover_message_cover_alarmdiagram;
        if (UniAlarmMessageType.electricity.name().equalsIgnoreCase(alarmType)
                || UniAlarmMessageType.alkElec.name().equalsIgnoreCase(alarmType)
                || UniAlarmMessageType.litElec.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_channel_electricity;
        } else if (UniAlarmMessageType.fullOfElec.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_channel_fullofelectricity;
        } else if (UniAlarmMessageType.sensorAbnormal.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_channel_sensorabnormal;
        } else if (UniAlarmMessageType.engineOpenedDoor.name().equalsIgnoreCase(alarmType)
                || UniAlarmMessageType.beOpenedDoor.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_channel_engineopendoor;
        }
        return resId;
    }

    /**
     * The first match wins and null or unknown types keep the generic PIR diagram. beOpenedDoor
     * gets the same image as magnetomerAlarm. sensorAbnormal gets the dismantle image here, while
     * getAlarmCoverResId gives it a different cover.
     */
    public static int getAlarmDiagramResId(String alarmType) {
        int resId = R.drawable.home_pir_alarmdiagram;
        if (UniAlarmMessageType.alarmPIR.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_pir;
        } else if (UniAlarmMessageType.wireLessDevLowPower.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_pir_lowbattery;
        } else if (UniAlarmMessageType.magnetomerAlarm.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_openddoor;
        } else if (UniAlarmMessageType.objectMoved.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_moving;
        } else if (UniAlarmMessageType.sensorAbnormal.name().equalsIgnoreCase(alarmType)
                || UniAlarmMessageType.nbDeviceAbnormal.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_dismantle;
        } else if (UniAlarmMessageType.urgencyAlarm.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_dangerbutton;
        } else if (UniAlarmMessageType.waterAlarm.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_pir_waterimmersion;
        } else if (UniAlarmMessageType.faultAlarm.name().equalsIgnoreCase(alarmType)
                || UniAlarmMessageType.checkAlarmFail.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_pir_failure;
        } else if (UniAlarmMessageType.checkAlarm.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_pir_check;
        } else if (UniAlarmMessageType.smokeAlarm.name().equalsIgnoreCase(alarmType)
                || UniAlarmMessageType.gasAlarm.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_pir_gasalarm;
        } else if (UniAlarmMessageType.beOpenedDoor.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_openddoor;
        } else if (UniAlarmMessageType.pressTheDoor.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_visitors;
        } else if (UniAlarmMessageType.sosAlarm.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_pir_sos;
        } else if (UniAlarmMessageType.fireControlHandleAlarm.name().equalsIgnoreCase(alarmType)
                    || UniAlarmMessageType.fireAlarm.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_firecontrolhandlealarm;
        } else if (UniAlarmMessageType.fireControlMainPowerFault.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_firecontrolmainpowerfault;
        } else if (UniAlarmMessageType.fireControlBackupPowerFault.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_firecontrolbackuppowerfault;
        } else if (UniAlarmMessageType.disconnection.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_disconnection;
        } else if (UniAlarmMessageType.highTemAlarm.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_hightemalarm;
        } else if (UniAlarmMessageType.leakElectric.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_leakelectric;
        } else if (UniAlarmMessageType.electricArcAlarm.name().equalsIgnoreCase(alarmType)) {
            resId = R.drawable.home_cover_electricarcalarm;
        }
        return resId;
    }

    // 资源设备报警消息卡片
    public static List<MultiItemEntity> buildChannelItems(DeviceMessageGroup group) {
        List<MultiItemEntity> dataList = new ArrayList<>();
        // A null group or a group with no device yields a new empty list, not null.
        if (group == null || group.getDevice() == null) {
            return dataList;
        }
        List<DHChannel> dhChannels = group.getDevice().getChannels();
        if (dhChannels != null) {
            for (DHChannel mChannel : dhChannels) {
                ChannelItem2 item = new ChannelItem2();
                item.setChannel(mChannel);
                Map<String, List<UniAlarmMessageInfo>> alarmMap = group.getAlarmMessageMap();
                if (alarmMap != null) {
                    List<UniAlarmMessageInfo> alarmMessageInfoList =
                            alarmMap.get(mChannel.getDeviceId() + "_" + mChannel.getChannelId());
                    item.setAlarmMessages(alarmMessageInfoList);
                }
                dataList.add(item);
            }
        }
        return dataList;
    }


    // 报警设备占位
    public static List<MultiItemEntity> buildChannelItemsPadded(DeviceMessageGroup group) {
        List<MultiItemEntity> dataList = buildChannelItems(group);
        // The loop bound dataList.size() % 2 is read again after each add. It is 1 only while the
        // count is odd, so exactly one placeholder is added: 3 items become 4, and 0 or 4 stay as
        // they are.
        if (dataList.size() % 2 != 0) {
            for (int index = 0; index < dataList.size() % 2; index++) {
                ChannelPlaceholderItem placeholderItem = new ChannelPlaceholderItem();
                dataList.add(placeholderItem);
            }
        }
        return dataList;
    }

    // 外设卡片
    public static List<MultiItemEntity> buildApItems(DeviceMessageGroup group) {
        List<MultiItemEntity> dataList = new ArrayList<>();
        if (group == null || group.getDevice() == null) {
            return dataList;
        }
        List<DHAp> dhAps = group.getDevice().getAps();
        if (dhAps != null) {
            for (DHAp mAp : dhAps) {
                ApItem apItem = new ApItem();
                apItem.setAp(mAp);
                Map<String, List<UniAlarmMessageInfo>> alarmMap = group.getAlarmMessageMap();
                if (alarmMap != null) {
                    // Same keying as for channels, using the peripheral id: "deviceId_apId".
                    List<UniAlarmMessageInfo> alarmMessageInfoList = alarmMap.get(mAp.getDeviceId() + "_" + mAp.getApId());
                    apItem.setAlarmMessages(alarmMessageInfoList);
                }
                dataList.add(apItem);
            }
        }
        return dataList;
    }

    // 外设列表占位
    public static List<MultiItemEntity> buildApItemsPadded(DeviceMessageGroup group) {
        List<MultiItemEntity> dataList = buildApItems(group);
        int mod = 3;
        // Pads to a full row of three; an empty list gets no placeholder row. Examples: 4 items
        // get 3 - 1 = 2 placeholders and become 6, and 5 items get 1.
        if (dataList.size() == 0 || dataList.size() % mod == 0) {
            return dataList;
        }
        int placeholderCount = mod - dataList.size() % mod;
        for (int index = 0; index < placeholderCount; index++) {
            dataList.add(new ApPlaceholderItem());
        }
        return dataList;
    }

    public static void bindApView(Context context, DHAp mAp, TextView nameTextView,
                                  TextView offlineTextView, TextView alarmTextView, ImageView shareImageView) {
        // A null peripheral leaves every view untouched, so a reused row keeps its old text and
        // visibility.
        if (mAp == null) {
            return;
        }
        nameTextView.setText(mAp.getApName());
        if (mAp.isShared() || mAp.hasSharedToOthers()) {
            shareImageView.setVisibility(View.VISIBLE);
            // Sharing out to others takes precedence over having been shared with the user when
            // both flags are set.
            int shareIconResId = mAp.hasSharedToOthers() ? R.drawable.home_icon_share_dark : R.drawable.home_icon_shared_dark;
            shareImageView.setImageResource(shareIconResId);
        } else {
            shareImageView.setVisibility(View.GONE);
        }
        // The parent device must be non-null. The device status test ignores case but the
        // peripheral status test does not, so a peripheral status of "OFFLINE" counts as online.
        if ("offline".equalsIgnoreCase(mAp.getDhDevice().getStatus())
                || DHAp.ApStatus.offline.name().equals(mAp.getApStatus())) {
            nameTextView.setTextColor(context.getResources().getColor(R.color.c42));
            offlineTextView.setVisibility(View.VISIBLE);
            alarmTextView.setVisibility(View.GONE);
        } else {
            nameTextView.setTextColor(context.getResources().getColor(R.color.c40));
            offlineTextView.setVisibility(View.GONE);
            alarmTextView.setVisibility(View.VISIBLE);
            int alarmTextResId = DeviceDataModuleHelper.getApAlarmStateTextResId(mAp);
            // Only the disalarm text gets c41; every other alarm state text gets c10.
            if (alarmTextResId == R.string.mobile_common_disalarm) {
                alarmTextView.setTextColor(context.getResources().getColor(R.color.c41));
            } else {
                alarmTextView.setTextColor(context.getResources().getColor(R.color.c10));
            }
            alarmTextView.setText(alarmTextResId);
        }
    }

    /**
     * Only model "ws2-n" gets the smoke icon; "wg2-n", any other model and a null model name all
     * get the methane icon. data itself must be non-null.
     */
    public static int getMethaneIconResId(DHDevice data) {
        int iconResId = 0;
        if ("wg2-n".equalsIgnoreCase(data.getDeviceModelName())) {
            iconResId = R.drawable.home_icon_methane_n;
        } else if ("ws2-n".equalsIgnoreCase(data.getDeviceModelName())) {
            iconResId = R.drawable.home_icon_smoke_off;
        } else {
            iconResId = R.drawable.home_icon_methane_n;
        }
        return iconResId;
    }

    // 报警视图
    public static void bindAlarmMessage(View alarmView, ImageView alarmViewIcon,
                                        TextView alarmViewTextView, List<UniAlarmMessageInfo> alarmMessageInfos) {
        // A null or empty list returns without changing alarmView's visibility, so a caller
        // reusing the view must hide it itself.
        if (alarmMessageInfos == null || alarmMessageInfos.size() < 1) {
            return;
        }
        alarmView.setVisibility(View.VISIBLE);
        // Only the first message is shown, with its type's diagram and its time formatted as
        // HH:mm:ss.
        UniAlarmMessageInfo firstAlarmInfo = alarmMessageInfos.get(0);
        alarmViewIcon.setImageResource(getAlarmDiagramResId(firstAlarmInfo.getAlarmMessageType()));
        alarmViewTextView.setText(DateUtils.format(firstAlarmInfo.getTime(), "HH:mm:ss"));
    }

    /**
     * Returns false only for a fast repeat click; every other path returns true, even when
     * openAlarmMessage later finds no device and opens nothing. The event report and the mark-read
     * call happen before any routing, so the message is marked read whichever page opens.
     */
    public static boolean handleAlarmClick(UniAlarmMessageInfo alarmMessageInfo) {
        if (ViewUtils2.isFastClick()) {
            return false;
        }
        // 统计报警信息查看事件
        EventReporter.report(EventBean.EventType.msg_detection_check.type,
                EventBean.EventType.msg_detection_check.object, EventBean.EventType.msg_detection_check.name);
        ApiManager.getMessageModuleService().markMessageRead(UniChannelLatestMessageInfo.ChildType.Channel.ordinal(), alarmMessageInfo.getId());
        if (alarmMessageInfo.hasLinkage() || alarmMessageInfo.hasMute()) {
            // 跳转联动页面
            ARouter.getInstance().build("/MessageModule/activity/NBIoTLinkageMessageActivity")
                    .withSerializable("MESSAGE_INFO", alarmMessageInfo).withBoolean("is_message_switch_support", true).navigation();
            return true;
        } else {
            // Door-opening, fault, abnormal and check types go to the channel's alarm message list
            // rather than the detail or playback screens.
            if (!isDisplayableAlarm(alarmMessageInfo.getAlarmMessageType())) {
                openAlarmMessage(alarmMessageInfo, false);
                return true;
            }
            if (UniAlarmMessageType.alkElec.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType())
                    || UniAlarmMessageType.litElec.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType())
                    || UniAlarmMessageType.fullOfElec.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType())
                    || UniAlarmMessageType.electricity.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType())) {
                openMessageDetail(alarmMessageInfo);
            } else {
                com.mm.android.unifiedapimodule.ApiManager.getStatisticsService().onEvent("B02_message_see_alarm_message_detail_form_message",
                        "B02_message_see_alarm_message_detail_form_message");
                // The message name is rewritten on the passed object before playback opens, so the
                // caller's instance sees the new name.
                DHDevice data = ProviderRouter.getDeviceManagerApi().getDevice(alarmMessageInfo.getDeviceId());
                alarmMessageInfo.setName(DeviceTypeHelper.getMessageName(DeviceDataModuleHelper.isSwitchOn(), data, false, alarmMessageInfo.getName()));
                openPlayback(alarmMessageInfo);
            }
            return true;
        }
    }

    // 是否为有效跳转
    public static boolean handleApAlarmClick(UniAlarmMessageInfo alarmMessageInfo) {
        if (ViewUtils2.isFastClick()) {
            return false;
        }
        EventReporter.report(EventBean.EventType.msg_detection_check.type,
                EventBean.EventType.msg_detection_check.object, EventBean.EventType.msg_detection_check.name);
        ApiManager.getMessageModuleService().markMessageRead(UniChannelLatestMessageInfo.ChildType.Ap.ordinal(), alarmMessageInfo.getId());
        if (isSosAlarmPending(alarmMessageInfo)) {
            handleSosAlarm(alarmMessageInfo);
            return true;
        }
        if (alarmMessageInfo.hasLinkage() || alarmMessageInfo.hasMute()) {
            openApMessage(alarmMessageInfo);
            return true;
        } else {
            // Low-power alarms open the general detail page; every other type opens the alarm list
            // with the peripheral flag.
            if (UniAlarmMessageType.wireLessDevLowPower.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType())) {
                openMessageDetail(alarmMessageInfo);
            } else {
                openAlarmMessage(alarmMessageInfo, true);
            }
            return true;
        }
    }

    /**
     * True only for a sosAlarm type, compared ignoring case, while the device module's switch
     * state equals 1.
     */
    private static boolean isSosAlarmPending(UniAlarmMessageInfo alarmMessageInfo) {
        return UniAlarmMessageType.sosAlarm.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType()) &&
                ApiManager.getDeviceModuleService().getSwitchState() == 1;
    }

    /**
     * The same getSwitchState() == 1 test used by isSosAlarmPending and openAlarmMessage.
     */
    public static boolean isSosSwitchOn() {
        return ApiManager.getDeviceModuleService().getSwitchState() == 1;
    }

    /**
     * Returns silently when the device manager has no device for the message's id. The name is
     * overwritten on the passed message object, and deviceType is "AP" for peripherals or an empty
     * string for channels.
     */
    private static void openAlarmMessage(UniAlarmMessageInfo alarmMessageInfo, boolean isAP) {
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(alarmMessageInfo.getDeviceId());
        if (dhDevice == null) {
            return;
        }
        boolean isSwitchOn = ApiManager.getDeviceModuleService().getSwitchState() == 1;
        alarmMessageInfo.setName(DeviceTypeHelper.getMessageName(isSwitchOn, dhDevice, isAP, alarmMessageInfo.getName()));
        Bundle bundle = new Bundle();
        bundle.putString("childId", alarmMessageInfo.getChildId());
        bundle.putString("deviceId", alarmMessageInfo.getDeviceId());
        bundle.putString("CHANNEL_NAME", alarmMessageInfo.getName());
        bundle.putString("deviceType", isAP ? "AP" : "");
        ARouter.getInstance().build("/MessageModule/activity/AlarmMessageActivity").with(bundle).navigation();
    }

    /**
     * Playback gets the message itself plus a one-element alarm list holding the same message.
     */
    private static void openPlayback(UniAlarmMessageInfo alarmMessageInfo) {
        ArrayList<UniAlarmMessageInfo> list = new ArrayList<>();
        list.add(alarmMessageInfo);
        ARouter.getInstance().build("/playModule/activity/MediaPlayActivity").withSerializable("MESSAGE_INFO", alarmMessageInfo)
                .withSerializable("ALARM_MESSAGE_LIST", list)
                .withBoolean("IS_MESSAGE_PLAY_BACK", true).withBoolean("is_message_switch_support", true).navigation();
    }

    private static void openMessageDetail(UniAlarmMessageInfo alarmMessageInfo) {
        ARouter.getInstance().build("/MessageModule/activity/DetailActivity").withSerializable("MESSAGE_INFO", alarmMessageInfo)
                .withBoolean("general_message_detail", true).navigation();
    }

    private static void handleSosAlarm(UniAlarmMessageInfo alarmMessageInfo) {
        // Age in whole seconds, with server time treated as epoch milliseconds. Integer division
        // truncates, so 89.9 s counts as 89, and a server time ahead of the device clock gives a
        // negative age, which counts as under 90.
        long duration = (System.currentTimeMillis() - alarmMessageInfo.getServerTime()) / 1000;
        boolean isStoppedSosAlarm = alarmMessageInfo.isStopSosAlarm() && duration < 90;
        // Three outcomes. At 90 s or older the peripheral page opens with the dealt flag false. A
        // stopped alarm under 90 s opens that page with the flag true. An active alarm under 90 s
        // is retyped as a general alarm and opened in playback. For example 30 s stopped gives
        // true, 30 s active gives playback, and 120 s gives false.
        if (isStoppedSosAlarm || duration >= 90) {
            openPeripheralMessage(alarmMessageInfo, alarmMessageInfo.isStopSosAlarm() && duration < 90);
        } else {
            alarmMessageInfo.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
            openPlayback(alarmMessageInfo);
        }
    }

    private static void openPeripheralMessage(UniAlarmMessageInfo alarmMessageInfo, boolean isSosMsgDealIn90s) {
        ARouter.getInstance().build("/MessageModule/activity/AlarmPeripheralMessageActivity").withSerializable("MESSAGE_INFO", alarmMessageInfo)
                .withBoolean("is_message_switch_support", true).withBoolean("IS_S0S_MSG_DEALT", isSosMsgDealIn90s)
                .withString("deviceType", UniChannelLatestMessageInfo.ChildType.Ap.name()).navigation();
    }

    /**
     * The same peripheral page as openPeripheralMessage but without the IS_S0S_MSG_DEALT extra.
     */
    private static void openApMessage(UniAlarmMessageInfo alarmMessageInfo) {
        ARouter.getInstance().build("/MessageModule/activity/AlarmPeripheralMessageActivity").withSerializable("MESSAGE_INFO", alarmMessageInfo)
                .withBoolean("is_message_switch_support", true)
                .withString("deviceType", UniChannelLatestMessageInfo.ChildType.Ap.name()).navigation();
    }

    /**
     * Door-opening types and the fault, abnormal and check types return false; every other string,
     * including null, returns true.
     */
    private static boolean isDisplayableAlarm(String msgType) {
        boolean isDisplayable = true;
        if (UniAlarmMessageType.beOpenedDoor.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.engineOpenedDoor.name().equalsIgnoreCase(msgType)) {
            isDisplayable = false;
        } else if (UniAlarmMessageType.faultAlarm.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.batteryAbnormal.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.electricAbnormal.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.nbDeviceAbnormal.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.checkAlarm.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.checkAlarmFail.name().equalsIgnoreCase(msgType)) {
            isDisplayable = false;
        }
        return isDisplayable;
    }

    /**
     * Local child kind; openDeviceSettings converts it to Constants.ChildType.
     */
    public enum ChildType {
        AP,
        CHANNEL
    }

    public enum ClickType {
        PREVIEW,        // 预览
        MID_DETAIL,     // 中间详情页
        DEV_SETTINGS,   // 设备设置
        AP_SETTINGS,     // 外设设置
        MORE_OPTIONS,   // 更多选项
        CLOUD_STATE,    // 云平台状态
        POWER_STATE,    // 电源状态
        WIFI_STATE,     // 无线状态
        SIGNAL,         // 信号强度
        LOCK_STATE,     // 锁状态
        PLAY_ALL,       // 播放全部
        HELP,           //帮助
        CAMERA_ACTION,  //拍照
        CHILD_UNFOLD, //设备、通道展开
        SD_STATE, //SD卡
        UPGRADE_STATE, //升级
        CANCEL_ALARM, //报警撤防
        BLUETOOTH_LOCK,//蓝牙門鎖
    }

    public enum AdapterItemType {
        TYPE_LEVEL_SMALL_IPC,
        TYPE_LEVEL_DEVICE_TITLE,
        TYPE_LEVEL_CHANNEL,
        TYPE_LEVEL_AP,
        TYPE_LEVEL_NB_DS11,
        TYPE_LEVEL_EMPTY,
        TYPE_LEVEL_FOOTER,
        TYPE_LEVEL_CHANNEL_PLACEHOLDER,
        TYPE_LEVEL_AP_PLACEHOLDER,
        TYPE_LEVEL_DEVICE_PLACEHOLDER,
        TYPE_LEVEL_LIST_FOOTER_PLACEHOLDER,
        TYPE_LEVEL_BLUTTOOTH_LOCK,
        TYPE_LEVEL_BLUTTOOTH_LOCK_SMALL
    }
}
