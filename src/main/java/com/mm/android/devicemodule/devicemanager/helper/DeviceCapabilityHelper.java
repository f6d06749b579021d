/*
 * Answers yes/no capability questions about devices and channels, and shows the SD-card alert and
 * the device-removal dialogs. Most channel-level checks look up the owning device through
 * ProviderRouter's device manager by the channel's device id. They return false when the channel
 * or that device is missing, then test ability strings on the device, the channel, or both. Many
 * checks also pass through isSeniorConfigureEnabled, which returns true here, and through
 * DeviceChecks predicates for hubs, intercoms and third-party platform devices. The removal
 * helpers build menu items or option keys from the caller's subscription flags, hand them to a
 * bottom dialog in a Bundle, and report the user's choice through RemoveCallback.
 */
package com.mm.android.devicemodule.devicemanager.helper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.views.DeviceRemoveBottomMenuDialog;
import com.mm.android.devicemodule.devicemanager.views.ImouProtectDeviceRemoveBottomDialog;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonMenu4Lc;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the class keeps no state of its own, so calls may come in any order.
 * Results reflect whatever the provider and the passed entities hold at call time.
 */
public class DeviceCapabilityHelper {

    /**
     * The senior-configure gate is tested before the device is read, so while
     * isSeniorConfigureEnabled returns true this yields false for every device, null included.
     * Only with the gate off does a device whose catalog equals the SmartLock constant's name
     * count.
     */
    public static boolean isSmartLockDevice(DHDevice device) {
        if (isSeniorConfigureEnabled()) {
            return false;
        }
        if ((device != null) && (device.getCatalog() != null) &&
                (DHDevice.DeviceCatalog.SmartLock.name().equals(device.getCatalog()))) {
            return true;
        }
        return false;
    }

    /**
     * There are two routes to true: a third-party platform device that also passes
     * isGatewayDevice, or an ability string containing "AX" anywhere. The second test is a
     * substring match on the raw string, not a lookup of one ability token.
     */
    public static boolean isAxDevice(DHDevice device) {
        if (device == null) {
            return false;
        }
        // 第三方虚拟网关
        if (DeviceChecks.isThirdPartyPlatformDevice(device) && isGatewayDevice(device)) {
            return true;
        }
        String abilityArrayStr = device.getAbility();
        if (null != abilityArrayStr && abilityArrayStr.contains("AX")) {
            return true;
        }
        return false;
    }


    /**
     * Refusals run in this order: a missing channel or device, no Reboot ability on the device,
     * the permission step, and finally third-party platform devices. With the gate on, the channel
     * must grant the seniorConfigure function. With it off, any shared channel is refused.
     */
    public static boolean canRebootChannel(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        // The device comes from the provider by channel's device id; a channel whose device is
        // not cached is refused.
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (deviceInfo == null || !deviceInfo.hasAbility("Reboot")) {
            return false;
        }
        if (isSeniorConfigureEnabled()) {  // 如果没有高级配置权限,需要校验是否是共享设备
            if (!DeviceChecks.channelHasFunction(channel, DHDevice.Function.seniorConfigure.name())) {   // 没有重启通道权限
                return false;
            }
        } else {
            if (channel.isShared()) { // 共享通道
                return false;
            }
        }
        if (DeviceChecks.isThirdPartyPlatformDevice(deviceInfo)) {  // 第三方设备
            return false;
        }
        return true;
    }


    /**
     * Applies the same ability and permission rules as canRebootChannel to the device itself, but
     * third-party platform devices are not excluded here.
     */
    public static boolean canRebootDevice(DHDevice device) {
        if ((device == null) || (!device.hasAbility("Reboot"))) {
            return false;
        }
        if (isSeniorConfigureEnabled()) {  // 如果没有高级配置权限,需要校验是否是共享设备
            if (!DeviceChecks.deviceHasFunction(device, DHDevice.Function.seniorConfigure.name())) {   // 没有重启设备权限
                return false;
            }
        } else {
            if (device.isShare()) { // 共享设备
                return false;
            }
        }
        return true;
    }


    public static boolean hasSmdhsAbility(DHChannel channel) {
        return ((channel != null) && (channel.hasAbilityInDevice("SMDHS")));
    }

    /**
     * True when any of five channel checks passes. Several of them repeat the provider lookup for
     * the same device id on each call.
     */
    public static boolean hasAnyAlarmAbility(DHChannel channel) {
        if (hasAlarmPirV3Ability(channel) || hasMotionDetectAbility(channel) || isAlarmSupported(channel) || hasPirAlarmChannel(channel)) {
            return true;
        } else if (hasAlarmMdChannel(channel)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Exclusions come first: no channel or device, a device with the NoSchedule ability, or one
     * that DeviceChecks marks as alarm-config unsupported. Hubs then qualify only through
     * HUBAlarmPIRV2 or MobileDetect on the channel. Other devices need hasAlarmMdChannel or
     * AlarmPIRV2.
     */
    public static boolean isAlarmSupported(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (deviceInfo == null) {
            return false;
        }
        if (deviceInfo.hasAbility("NoSchedule")) {
            return false;
        }
        if (DeviceChecks.isAlarmConfigUnsupported(deviceInfo)) {
            return false;
        }
        if (DeviceChecks.isHubDevice(deviceInfo)) {
            return channel.hasAbilityInDevice("HUBAlarmPIRV2") || channel.hasAbilityInDevice("MobileDetect");
        }
        // The hub shortcut inside hasAlarmMdChannel cannot fire on this line, because hubs already
        // returned above.
        return hasAlarmMdChannel(channel) || channel.hasAbilityInDevice("AlarmPIRV2");
    }

    /**
     * TLS is offered only on a device that is not shared. A shared device is refused even when it
     * reports TLSEnable.
     */
    public static boolean hasTlsDeviceAbility(DHDevice device) {
        if (null == device) {
            return false;
        }

        if (device.hasAbility("TLSEnable") && !device.isShare()) {
            return true;
        }

        return false;
    }

    /**
     * This is the channel form of hasTlsDeviceAbility. The ability comes from the owning device,
     * but the sharing test uses the channel's own flag, so a shared channel of an unshared device
     * is refused.
     */
    public static boolean hasTlsChannelAbility(DHChannel channel) {
        if ((channel == null)) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (deviceInfo == null) {
            return false;
        }
        if (deviceInfo.hasAbility("TLSEnable") && !channel.isShared()) {
            return true;
        }

        return false;
    }

    public static boolean hasCrhAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("CRH");
    }

    public static boolean isSrSupported(DHDevice device) {
        if (device == null) {
            return false;
        }
        if (!DeviceChecks.isThirdPartyPlatformDevice(device)) {
            device.hasAbility("SR");
        }
        return false;
    }

    /**
     * True when any of four settings entries applies: a siren accessory on a gateway, device
     * configuration, time setting, or the single-channel 12/24-hour format. hasAlarmBellAp takes
     * the looked-up device; the other three take the channel and look the device up again.
     */
    public static boolean hasAlarmSettingAbility(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (deviceInfo == null) {
            return false;
        }
        if (hasAlarmBellAp(deviceInfo)
                || supportsDeviceConfigChannel(channel)
                || hasTimeSettingChannel(channel)
                || hasSingleChannelTimeFormat(channel)) {
            return true;
        }
        return false;
    }

    public static boolean hasPirIntervalAbility(DHChannel channel) {
        return (channel != null) && (channel.hasAbilityInDevice("PIRInterval"));
    }

    public static boolean hasAlarmPirV3Ability(DHChannel channel) {
        return ((channel != null) && (channel.hasAbilityInDevice("AlarmPIRV3")));
    }

    /**
     * Hubs count as motion-alarm capable whatever abilities they report. Other devices need
     * AlarmMD or MobileDetect on the channel.
     */
    public static boolean hasAlarmMdChannel(DHChannel channel) {
        if (channel == null) {
            return false;
        } else {
            DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
            if (deviceInfo == null) {
                return false;
            } else {
                if (DeviceChecks.isHubDevice(deviceInfo)) {
                    return true;
                } else if (channel.hasAbilityInDevice("AlarmMD")) {
                    return true;
                } else {
                    return channel.hasAbilityInDevice("MobileDetect");
                }
            }
        }
    }

    public static boolean hasMotionDetectAbility(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        return channel.hasAbilityInDevice("MobileDetect") || channel.hasAbilityInDevice("MDS") || channel.hasAbilityInDevice("MHPS");
    }

    /** The device-level form of hasMotionDetectAbility: MobileDetect, MDS or MHPS. */
    public static boolean isMotionAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("MobileDetect") || device.hasAbility("MDS") || device.hasAbility("MHPS");
    }

    public static boolean hasMhpsAbility(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        if (channel.hasAbilityInDevice("MHPS") || channel.hasAbilityInDevice("MHPS")) {
            return true;
        }
        return false;
    }

    /**
     * Third-party platform devices are refused before the ability is read. Because
     * checkDeviceFunction returns true on every path, the configure-function step never changes
     * the result, which rests on InfraredLight alone.
     */
    public static boolean hasInfraredLightAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        if (DeviceChecks.isThirdPartyPlatformDevice(device)) {
            return false;
        }
        boolean infrared = device.hasAbility("InfraredLight");
        if (infrared && checkDeviceFunction(device, DHDevice.Function.configure.name())) {
            return true;
        }
        return false;
    }


    /**
     * The channel counts when its device passes hasInfraredLightAbility or the channel passes
     * isBreathingLightChannel, which performs its own provider lookup.
     */
    public static boolean isInfraredChannel(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (deviceInfo == null) {
            return false;
        }
        if (hasInfraredLightAbility(deviceInfo) || isBreathingLightChannel(channel)) {
            return true;
        }
        return false;
    }

    public static boolean hasCrcAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("CRC");
    }

    public static boolean hasCrmdAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("CRMD");
    }

    public static boolean hasCrmdsensAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("CRMDSENS");
    }

    public static boolean hasCrmdsAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("CRMDS");
    }

    public static boolean hasCraAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("CRA");
    }

    public static boolean hasCrmdrAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("CRMDR");
    }

    /**
     * 是否支持AECV3能力
     */
    public static boolean hasAecV3Ability(DHChannel channel) {
        // The channel count picks the source. A device reporting more than one channel, say 4, is
        // judged by this channel's own AECV3 entry. A device reporting 1, or 0, is judged by the
        // device's ability list.
        if (null == channel) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (null == deviceInfo) {
            return false;
        }
        if (deviceInfo.getChannelNum() > 1) {
            // 多通道设备判断通道能力
            return channel.hasAbility("AECV3");
        }

        // 单通道设备判断设备能力
        return deviceInfo.hasAbility("AECV3");
    }

    /**
     * 是否支持音频编码
     */
    public static boolean hasAudioEncodeChannel(DHChannel channel) {
        if (null == channel) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (null == deviceInfo) {
            return false;
        }
        if (deviceInfo.getChannelNum() > 1) {
            // 多通道设备单个通道音频编码
            return channel.hasAbility("AudioEncodeControl");
        }

        // 单通道设备
        return deviceInfo.hasAbility("AudioEncodeControl");
    }


    public static boolean hasAudioEncodeV2Channel(DHChannel channel) {
        if (null == channel) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (null == deviceInfo) {
            return false;
        }
        if (deviceInfo.getChannelNum() > 1) {
            // 多通道设备单个通道音频编码
            return channel.hasAbility("AudioEncodeControlV2");
        }

        // 单通道设备
        return deviceInfo.hasAbility("AudioEncodeControlV2");
    }

    /**
     * Any one of the three audio checks is enough. Each looks the device up separately and uses
     * the same more-than-one-channel rule to choose between channel and device abilities.
     */
    public static boolean hasAudioAbility(DHChannel channel) {
        return hasAudioEncodeChannel(channel) || hasAudioEncodeV2Channel(channel) || hasAecV3Ability(channel);
    }

    public static boolean hasNvmAbility(DHChannel channel) {
        if (null == channel) {
            return false;
        }
        return channel.hasAbilityInDevice("NVM");
    }

    /**
     * Either PIR alarm version on the channel counts, but only when DeviceChecks does not mark the
     * device as PIR-alarm unsupported.
     */
    public static boolean hasPirAlarmChannel(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (deviceInfo == null) {
            return false;
        }
        return (!DeviceChecks.isPirAlarmUnsupported(deviceInfo)) && ((channel.hasAbilityInDevice("AlarmPIRV2")) || (channel.hasAbilityInDevice("AlarmPIRV3")));
    }

    /**
     * Either of the two linkage abilities on the owning device is enough; the channel contributes
     * only its device id.
     */
    public static boolean hasLinkAlarmChannel(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (deviceInfo == null) {
            return false;
        }
        return deviceInfo.hasAbility("LinkAccDevAlarm") || deviceInfo.hasAbility("LinkDevAlarm");
    }

    /**
     * Returns false both for a missing device and for a device reporting zero or one channel.
     */
    public static boolean hasMultipleChannels(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (deviceInfo == null) {
            return false;
        }
        return deviceInfo.getChannelNum() > 1;
    }

    /**
     * The lookup here guards the call below, since hasPlaySoundAbility reads the looked-up
     * device's abilities directly.
     */
    public static boolean canPlaySoundChannel(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (deviceInfo == null) {
            return false;
        }
        return hasPlaySoundAbility(channel);
    }

    /**
     * Compares the stored login type with the ordinal of CompatibleMode, so the stored integer
     * must follow the enum's declaration order. A missing extra record gives false.
     */
    public static boolean isCompatibleMode(String deviceId) {
        DHDeviceExtra deviceExtra = ProviderRouter.getDeviceManagerApi().getDeviceExtra(deviceId);
        return (deviceExtra != null) && (deviceExtra.getDeviceLoginType() == DHDeviceExtra.DeviceLoginType.CompatibleMode.ordinal());
    }

    /**
     * A null device fails isGatewayDevice, so the && skips the channel reads. For a gateway,
     * either a reported count of 0 or an empty channel list is enough: a gateway reporting 2
     * channels but holding an empty list still counts.
     */
    public static boolean isGatewayWithoutChannels(DHDevice device) {
        return (isGatewayDevice(device)) && ((device.getChannelNum() == 0) || (device.getChannels().size() == 0));
    }


    /**
     * The IHG catalog is excluded first, compared ignoring case, and ARC then qualifies by an
     * exact-case match. Any other device qualifies only through an AGW substring in the raw
     * ability string, and only while the senior-configure gate is on.
     */
    public static boolean isGatewayDevice(DHDevice device) {
        if (device != null) {
            if (DHDevice.DeviceCatalog.IHG.name().equalsIgnoreCase(device.getCatalog())) {
                return false;
            }
            if (DHDevice.DeviceCatalog.ARC.name().equals(device.getCatalog())) {
                return true;
            }
            if (isSeniorConfigureEnabled() && device.getAbility() != null && device.getAbility().contains("AGW")) {
                return true;
            }
        }
        return false;
    }

    /**
     * All four conditions must hold: one of the two listed brands, no exemption from DeviceChecks,
     * not shared, and an SD-card status equal to the abnormal constant's name. The literal-first
     * equals calls accept a null brand. A null device or a null status throws
     * NullPointerException, which the catch turns into false.
     */
    public static boolean isSdcardAbnormal(DHDevice device) {
        try {
            return (("lorreno".equals(device.getBrand())) || ("general".equals(device.getBrand())))
                    && !DeviceChecks.isSdcardCheckExempt(device)
                    && !device.isShare()
                    && device.getSdcardStatus().equals(DHDevice.SdcardStatus.abnormal.name());
        } catch (NullPointerException exception) {
            return false;
        }
    }

    /**
     * SD卡异常时弹出提示框,可跳转到本地存储页面
     */
    public static void showSdcardAbnormalDialog(FragmentActivity activity, DHDevice device) {
        // Nothing is shown for a null activity or device, or when the card is not abnormal.
        if (activity != null && device != null && isSdcardAbnormal(device)) {
            // Any dialog already registered under the shared alert tag is cast to LCAlertDialog
            // and dismissed first, so repeated calls leave a single alert under that tag.
            BaseDialogFragment fragment = (LCAlertDialog) activity.getSupportFragmentManager()
                    .findFragmentByTag(CommonConstants.ALERT_DIALOG_TAG);
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
            }
            new LCAlertDialog.Builder(activity).setTitle(activity.getString(R.string.common_notice))
                    .setMessage(activity.getString(R.string.storage_error_and_format_tip))
                    .setRightButton(R.string.device_sd_card_exception_check, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                            // The local storage page is opened through ARouter with the device id
                            // and the AUTO_GO_PAGE flag set to true.
                            Bundle bundle = new Bundle();
                            bundle.putString("device_id", device.getDeviceId());
                            bundle.putBoolean("AUTO_GO_PAGE", true);
                            ARouter.getInstance().build("/DHDeviceModule/activity/LocalStorageActivity").with(bundle)
                                    .navigation(activity);
                        }
                    }).setLeftButton(R.string.common_cancel, null).build()
                    .show(activity.getSupportFragmentManager(), CommonConstants.ALERT_DIALOG_TAG);
        }
    }

    /**
     * Resolves the channel's device and delegates to hasDlsAbility; a channel whose device is not
     * found gives false.
     */
    public static boolean hasDlsChannel(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (deviceInfo == null) {
            return false;
        }
        return hasDlsAbility(deviceInfo);

    }

    public static boolean hasClaAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("CLA");
    }

    public static boolean hasClcAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("CLC");
    }

    public static boolean hasClsensAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("CLSENS");
    }


    public static boolean hasClmdsAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("CLMDS");
    }

    public static boolean hasClrAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("CLR");
    }

    public static boolean hasClhAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("CLH");
    }

    public static boolean hasDlsAbility(DHDevice deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }
        // Logs the device's ability array on every call before the DLS test.
        LogUtils.log("", "getAbilityArray" + deviceInfo.getAbilityArray().toString());
        return deviceInfo.hasAbility("DLS");
    }


    /**
     * Offered only while the senior-configure gate is off, the opposite of the condition in
     * hasTimeFormatAbility.
     */
    public static boolean hasInstantDisAlarmAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        return device.hasAbility("InstantDisAlarm") && !isSeniorConfigureEnabled();
    }

    /**
     * Intercom and smart-lock devices qualify without any ability; other devices need CallAbility
     * or CAV2.
     */
    public static boolean hasCallAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        if (DeviceChecks.isIntercomDevice(device) || isSmartLockDevice(device)) {
            return true;
        }
        if (device.hasAbility("CallAbility") || device.hasAbility("CAV2")) {
            return true;
        }
        return false;
    }


    public static boolean hasLedsAbility(DHChannel channel) {
        return (channel != null) && (channel.hasAbilityInDevice("LEDS"));
    }


    /**
     * Third-party platform devices are excluded before the shared breathing-light test.
     */
    public static boolean isBreathingLightChannel(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        return (!DeviceChecks.isThirdPartyPlatformDevice(deviceInfo)) && hasBreathingLightAbility(deviceInfo);
    }

    /**
     * Gateways are excluded here, whereas the channel form excludes third-party platform devices
     * instead.
     */
    public static boolean isBreathingLightDevice(DHDevice device) {
        if (device == null) {
            return false;
        }
        return (!isGatewayDevice(device)) && hasBreathingLightAbility(device);
    }

    /**
     * As with infrared, the configure-function step always passes, so the BreathingLight ability
     * decides.
     */
    private static boolean hasBreathingLightAbility(DHDevice device) {
        if (device == null) {
            return false;
        }
        boolean breathingLight = device.hasAbility("BreathingLight");
        if (breathingLight && checkDeviceFunction(device, DHDevice.Function.configure.name())) {
            return true;
        }
        return false;
    }

    /**
     * Unlike isInfraredChannel, the breathing-light half here excludes gateways rather than
     * third-party platform devices.
     */
    public static boolean isInfraredDevice(DHDevice device) {
        if (device == null) {
            return false;
        }
        return hasInfraredLightAbility(device) || isBreathingLightDevice(device);
    }

    /**
     * A device counts as plain when it is neither a smart lock nor marked non-plain by
     * DeviceChecks.
     */
    public static boolean isPlainDevice(DHDevice device) {
        return !(isSmartLockDevice(device)) && !(DeviceChecks.isNonPlainDevice(device));
    }

    public static boolean hasCav2ChannelAbility(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (isSeniorConfigureEnabled()) {
            return false;
        }
        return deviceInfo.hasAbility("CAV2");
    }

    /**
     * Scans the device's accessory list from a new DeviceManagerModel and stops at the first
     * AlarmBell or SoundLight entry, compared ignoring case. A null list counts as no siren. A
     * found siren is not enough on its own: the device must also be a gateway, not
     * siren-unsupported per DeviceChecks, and either have a model name containing G1 or the
     * SLAlarm ability.
     */
    public static boolean hasAlarmBellAp(DHDevice device) {
        if (device == null) {
            return false;
        }
        List<DHAp> apList = new DeviceManagerModel().getApList(device.getDeviceId());
        boolean hasSirenAp = false;
        if (apList != null) {
            for (DHAp ap : apList) {
                if ((DHAp.ApType.AlarmBell.name().equalsIgnoreCase(ap.getApType()))
                        || (DHAp.ApType.SoundLight.name().equalsIgnoreCase(ap.getApType()))) {
                    hasSirenAp = true;
                    break;
                }
            }
        }
        return isGatewayDevice(device) && (hasSirenAp) && !DeviceChecks.isSirenUnsupported(device)
                && ((device.getDeviceModelName().contains("G1")) || (device.hasAbility("SLAlarm")));
    }

    /**
     * Devices reporting fewer than one channel, and intercoms, are never classed as third-party.
     * Otherwise any vendor other than the two names compared ignoring case counts, and that
     * includes a null vendor.
     */
    public static boolean isThirdPartyDevice(DHDevice device) {
        if (device == null) {
            return false;
        }
        if (device.getChannelNum() < 1) {
            return false;
        }
        if (DeviceChecks.isIntercomDevice(device)) {
            return false;
        }
        return (!"DH".equalsIgnoreCase(device.getVendor())) && (!"Dahua".equalsIgnoreCase(device.getVendor()));
    }

    public static boolean checkDeviceFunction(DHDevice device, String function) {
        // 权限校验结果不影响返回值,始终返回true
        if (isSeniorConfigureEnabled()) {
            DeviceChecks.deviceHasFunction(device, function);
        }
        return true;
    }

    public static boolean checkChannelFunction(DHChannel channel, String function) {
        // 权限校验结果不影响返回值,始终返回true
        if (isSeniorConfigureEnabled()) {
            DeviceChecks.channelHasFunction(channel, function);
        }
        return true;
    }


    public static boolean hasPlaySoundAbility(DHChannel channel) {
        if (null == channel) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        return deviceInfo.hasAbility("PlaySound");
    }

    public static boolean hasSirenVolumeAbility(DHDevice device) {
        return (device != null) && (device.hasAbility("SirenVolume"));
    }

    /**
     * After the lookup, the configure-function step (which always passes) runs first. Then four
     * DeviceChecks exclusions follow: config unsupported, alarm config unsupported, non-plain and
     * intercom. Smart locks are excluded last.
     */
    public static boolean supportsDeviceConfigChannel(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (deviceInfo == null) {
            return false;
        }

        if (!checkChannelFunction(channel, DHDevice.Function.configure.name())) {
            return false;
        }

        if (DeviceChecks.isConfigUnsupported(deviceInfo)) {
            return false;
        }
        if (DeviceChecks.isAlarmConfigUnsupported(deviceInfo)) {
            return false;
        }
        if (DeviceChecks.isNonPlainDevice(deviceInfo)) {
            return false;
        }
        if (DeviceChecks.isIntercomDevice(deviceInfo)) {
            return false;
        }
        return !isSmartLockDevice(deviceInfo);
    }

    /**
     * The CloseCamera ability decides the result, since the configure-function step passes on
     * every path.
     */
    public static boolean hasCloseCameraAbility(DHChannel channel) {
        if (channel == null) {
            return false;
        }

        boolean closeCameraAbility = channel.hasAbilityInDevice("CloseCamera");
        if (closeCameraAbility && checkChannelFunction(channel, DHDevice.Function.configure.name())) {
            return true;
        }
        return false;
    }

    /**
     * Requires both the TimeFormat ability and the senior-configure gate.
     */
    public static boolean hasTimeFormatAbility(DHDevice device) {
        if (null == device) {
            return false;
        }
        return device.hasAbility("TimeFormat") && isSeniorConfigureEnabled();
    }

    /**
     * 是否支持夏令时
     */
    private static boolean hasSummerTimeAbility(DHDevice device) {
        // Devices that DeviceChecks does not require to carry a summer-time ability get false
        // here, whereas hasTimeSettingSupport treats that same case as supported.
        if (!DeviceChecks.requiresSummerTimeAbility(device)) {
            return false;
        }
        return (device.hasAbility("AUTODSTV2") || device.hasAbility("DaySummerTime") || device.hasAbility("WeekSummerTime"));
    }

    /**
     * 是否支持时间设置
     */
    public static boolean hasTimeSettingSupport(DHDevice device) {
        // While the gate is on, true when the device either needs no summer-time ability or has
        // any of AUTODSTV2, DaySummerTime or WeekSummerTime.
        return isSeniorConfigureEnabled() && ((!DeviceChecks.requiresSummerTimeAbility(device)) || (hasSummerTimeAbility(device)));
    }


    /**
     * 24/12小时显示功能权限
     */
    public static boolean hasTimeFormatSupport(DHDevice device) {
        if (device == null) {
            return false;
        }
        // Either the dedicated TimeFormat ability or general time-setting support enables the
        // 12/24-hour option.
        return hasTimeFormatAbility(device) || hasTimeSettingSupport(device);
    }

    /***
     * 是否支持设置时间(24/12 或  设置夏令时)
     */
    public static boolean hasTimeSettingChannel(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        // Third-party platform devices are excluded before the time-setting check.
        if (DeviceChecks.isThirdPartyPlatformDevice(deviceInfo)) {
            return false;
        }
        return hasTimeSettingSupport(deviceInfo);
    }

    /**
     * 单通道设备是否支持24/12小时设置
     */
    public static boolean hasSingleChannelTimeFormat(DHChannel channel) {
        if ((channel == null)) {
            return false;
        }
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (deviceInfo == null) {
            return false;
        }
        // Only a device reporting exactly one channel qualifies, so a multi-channel device with
        // TimeFormat gets false.
        return (hasTimeFormatAbility(deviceInfo) && (deviceInfo.getChannelNum() == 1));
    }

    /**
     * Feature gate read by many checks in this class; since it returns true, the gated branches
     * are the ones taken, such as the seniorConfigure permission paths in the reboot checks.
     */
    public static boolean isSeniorConfigureEnabled() {
        return true;
    }

    /**
     * Whether renaming a single-channel device's channel leaves the device name alone. This build
     * has no setting that turns the name sync off, so the device name always follows.
     */
    public static boolean skipDeviceNameSync() {
        return false;
    }

    public static boolean isNeverSupported(DHDevice device) {
        return false;
    }

    /**
     * 删除设备的弹窗（有套餐弹框）
     *
     * @param device            设备信息
     * @param hasCloudStorage   是否有云存储套餐
     * @param hasAiService      是否有AI服务套餐
     * @param gatewayFlag       是否是网关flag
     * @param callback          回调，true：删除云存储等数据 false：正常删除
     * @param activity          activity
     */
    public static void showDeleteDeviceMenu(DHDevice device, boolean hasCloudStorage, boolean hasAiService,
            boolean gatewayFlag, RemoveCallback callback, FragmentActivity activity) {
        // Returns without showing anything when callback, device or activity is missing.
        if (callback == null || device == null || activity == null) {
            return;
        }
        int title = R.string.device_manager_is_delete_device;
        String message;
        int messageGravity = Gravity.CENTER;
        ArrayList<CommonMenu4Lc> menuList = new ArrayList<>();
        // The two-option menu appears when there is a cloud or AI subscription and either the
        // device is not a hub or the caller set gatewayFlag. Otherwise a single delete option is
        // offered.
        if ((hasCloudStorage || hasAiService) && (!DeviceChecks.isHubDevice(device)
                || gatewayFlag)) {
            // For a gateway with gatewayFlag set, the gateway warning replaces the subscription
            // tip, but both delete options stay.
            if (gatewayFlag && isGatewayDevice(device)) {
                message = activity.getString(R.string.device_manager_delete_gateway_warn);
            } else {    // 有云存储套餐或Ai套餐时需进行提示
                String tmpMsg = activity.getString(R.string.device_manager_delete_device_and_cloud_data_tip);
                // The tip gains one line per active subscription, cloud before AI, and is
                // start-aligned; the other messages stay centered. Example: with both
                // subscriptions the message has three lines.
                if (hasCloudStorage && hasAiService) {
                    tmpMsg += "\n" + activity.getString(R.string.device_manager_cloud_storage_pause_tip) + "\n" + activity.getString(R.string.device_manager_ai_service_pause_tip);
                } else if (hasAiService) {
                    tmpMsg += "\n" + activity.getString(R.string.device_manager_ai_service_pause_tip);
                } else {
                    tmpMsg += "\n" + activity.getString(R.string.device_manager_cloud_storage_pause_tip);
                }
                message = tmpMsg;
                messageGravity = Gravity.START;
            }

            // Choosing this option maps to onRemoveConfirmed(true): delete the device together
            // with its cloud data.
            CommonMenu4Lc menu1 = new CommonMenu4Lc();
            menu1.setStringId(R.string.device_manager_delete_device_and_cloud_data);
            menu1.setTextAppearance(R.style.TextAppearance_17sp_lc_red);
            menu1.setTextSize(ViewUtils2.dip2px(activity, 18.0F));
            menu1.setDrawId(R.drawable.device_manager_grey_line_btn);
            menuList.add(menu1);

            // Choosing this option maps to onRemoveConfirmed(false), the same result as the single
            // delete option.
            CommonMenu4Lc menu2 = new CommonMenu4Lc();
            menu2.setStringId(R.string.device_manager_only_delete_device);
            menu2.setTextAppearance(R.style.TextAppearance_17sp_lc_red);
            menu2.setTextSize(ViewUtils2.dip2px(activity, 18.0F));
            menu2.setDrawId(R.drawable.device_manager_grey_line_btn);
            menuList.add(menu2);

        } else {
            if (isGatewayDevice(device)) {
                message = activity.getString(R.string.device_manager_delete_gateway_warn);
            } else {
                message = activity.getString(R.string.device_manager_delete_device_no_use);
            }
            CommonMenu4Lc menu3 = new CommonMenu4Lc();
            menu3.setStringId(R.string.device_manager_delete_device);
            menu3.setTextAppearance(R.style.TextAppearance_17sp_lc_red);
            menu3.setTextSize(ViewUtils2.dip2px(activity, 18.0F));
            menu3.setDrawId(R.drawable.device_manager_grey_line_btn);
            menuList.add(menu3);
        }

        // Clicks are matched by string resource id. The cancel item appended by
        // showRemoveMenuDialog matches neither branch, so it triggers no callback.
        DeviceRemoveBottomMenuDialog deviceRemoveBottomMenuDialog = new DeviceRemoveBottomMenuDialog();
        deviceRemoveBottomMenuDialog.setOnClickListener(new DeviceRemoveBottomMenuDialog.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(CommonMenu4Lc menu) {
                if (menu.getStringId() == R.string.device_manager_delete_device_and_cloud_data) {
                    callback.onRemoveConfirmed(true);
                } else if (menu.getStringId() == R.string.device_manager_delete_device || menu.getStringId() == R.string.device_manager_only_delete_device) {
                    callback.onRemoveConfirmed(false);
                }
            }
        });
        showRemoveMenuDialog(title, message, messageGravity, menuList, deviceRemoveBottomMenuDialog, activity);
    }

    /**
     * 展示上拉菜单
     *
     * @param title           标题id
     * @param message         副标题文案
     * @param mMessageGravity 副标题文案对齐方式
     * @param menuList        菜单项列表
     * @param bottomDialog    菜单弹框
     * @param activity        activity
     */
    public static void showRemoveMenuDialog(int title, String message, int mMessageGravity, ArrayList<CommonMenu4Lc> menuList,
                                             DeviceRemoveBottomMenuDialog bottomDialog, FragmentActivity activity) {
        // The cancel item is appended to the caller's list, so the list passed in is changed and
        // always ends with cancel, set apart by a 10 dp top margin.
        CommonMenu4Lc menuCancel = new CommonMenu4Lc();
        menuCancel.setStringId(R.string.common_cancel);
        menuCancel.setTextSize(ViewUtils2.dip2px(activity, 18.0F));
        menuCancel.setColorId(R.color.c40);
        menuCancel.setDrawId(R.drawable.device_manager_grey_line_btn);
        menuCancel.setMargins(0,ViewUtils2.dip2px(activity, 10.0F),0,0);
        menuList.add(menuCancel);

        Bundle bundle = new Bundle();
        // -1 marks an unset title or gravity, and an empty message is left out, so the dialog's
        // arguments hold only the keys that were supplied.
        if (title != -1) {
            bundle.putInt("TITLE", title);
        }
        if (!TextUtils.isEmpty(message)) {
            bundle.putString("MESSAGE", message);
        }
        if (mMessageGravity != -1) {
            bundle.putInt("MESSAGE_GRAVITY", mMessageGravity);
        }
        // The whole menu list, cancel item included, is stored as a Serializable under
        // BUTTON_KEY_LIST.
        bundle.putSerializable("BUTTON_KEY_LIST", menuList);

        bottomDialog.setArguments(bundle);
        bottomDialog.setCancelOnTouchOutside(true);
        // The dialog's simple class name serves as the fragment tag.
        bottomDialog.show(activity.getSupportFragmentManager(), bottomDialog.getClass().getSimpleName());
    }

    /**
     * 删除设备的提示弹窗（携带保护套餐到期）
     *
     * @param deviceInfo             设备信息
     * @param hasCloudStorage        是否有云存储套餐
     * @param hasAiService           是否有AI服务套餐
     * @param hasEffectiveIMouProtect 是否有自动续费的保护套餐
     * @param gatewayFlag            是否是网关flag
     * @param callback               回调选中的删除选项
     * @param activity               activity
     * @param gatewayMessage         默认的message文案
     */
    public static void showDeleteProtectDialog(DHDevice deviceInfo, boolean hasCloudStorage, boolean hasAiService,
            boolean hasEffectiveIMouProtect, boolean gatewayFlag, RemoveCallback callback,
            FragmentActivity activity, String gatewayMessage) {
        // Returns without showing anything when callback, device or activity is missing. The
        // message starts as the caller's gatewayMessage and is replaced only in the gateway cases
        // below.
        if (callback == null || deviceInfo == null || activity == null) {
            return;
        }
        int title = R.string.device_manager_is_delete_device;
        String message = gatewayMessage;
        ArrayList<String> buttonKeyList = new ArrayList<>();

        //是否有自动续费
        if (hasEffectiveIMouProtect && (!gatewayFlag || gatewayFlag && !com.mm.android.mobilecommon.device.DeviceChecks.isThirdPartyPlatformDevice(deviceInfo))
                && (!gatewayFlag || !isGatewayDevice(deviceInfo))) {
            // The auto-renew option needs an effective protect plan. When gatewayFlag is set, the
            // device must also be neither a third-party platform device nor a gateway. Example:
            // plan true with gatewayFlag false adds the option for any device.
            buttonKeyList.add(activity.getString(R.string.device_setting_delete_device_disable_auto_renew));
        }

        // Uses the same subscription test as showDeleteDeviceMenu. The erase-cloud-data option is
        // added unless the device is a gateway and gatewayFlag is set, in which case only the
        // message changes.
        if ((hasCloudStorage || hasAiService) && (!com.mm.android.mobilecommon.device.DeviceChecks.isHubDevice(deviceInfo)
                || gatewayFlag)) {
            if (gatewayFlag && isGatewayDevice(deviceInfo)) {
                message = activity.getString(R.string.device_manager_delete_device_no_use);
            } else {
                buttonKeyList.add(activity.getString(R.string.device_setting_delete_device_erase_cloud_data));
            }

        } else {
            // Without subscriptions, a gateway still gets the no-use message instead of
            // gatewayMessage.
            if (isGatewayDevice(deviceInfo)) {
                message = activity.getString(R.string.device_manager_delete_device_no_use);
            }
        }
        // The option keys handed to this dialog are the localized strings themselves, not resource
        // ids.
        ImouProtectDeviceRemoveBottomDialog imouProtectDeviceRemoveBottomDialog = new ImouProtectDeviceRemoveBottomDialog();
        imouProtectDeviceRemoveBottomDialog.setOnClickListener(new ImouProtectDeviceRemoveBottomDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(int id) {
                // Only the remove button reports back; it passes the dialog's selected keys to
                // onRemoveOptionsSelected, and other buttons produce no callback.
                if (id == R.id.tv_remove_btn) {
                    LogUtils.log("225650", "删除了相关数据" + id);
                    List<String> stringIds = imouProtectDeviceRemoveBottomDialog.getSelectedKeys();
                    callback.onRemoveOptionsSelected(stringIds);
                }
            }
        });
        // The message is always start-aligned in this dialog, and the key list may be empty when
        // neither option applies.
        showProtectRemoveDialog(title, message, Gravity.START, buttonKeyList, imouProtectDeviceRemoveBottomDialog, activity);
    }

    /**
     * 展示上拉菜单
     *
     * @param title                     标题id
     * @param message                   副标题文案
     * @param mMessageGravity           副标题文案对齐方式
     * @param buttonKeyList             菜单项列表
     * @param imouProtectRemoveDialog    删除设备弹框
     * @param activity                  activity
     */
    public static void showProtectRemoveDialog(int title, String message, int mMessageGravity, ArrayList<String> buttonKeyList,
            ImouProtectDeviceRemoveBottomDialog imouProtectRemoveDialog, FragmentActivity activity) {
        // Follows the same -1 and empty-message rules as showRemoveMenuDialog, but no cancel item
        // is appended and the keys are stored as a string list.
        Bundle bundle = new Bundle();
        if (title != -1) {
            bundle.putInt("TITLE", title);
        }
        if (!TextUtils.isEmpty(message)) {
            bundle.putString("MESSAGE", message);
        }
        if (mMessageGravity != -1) {
            bundle.putInt("MESSAGE_GRAVITY", mMessageGravity);
        }
        bundle.putStringArrayList("BUTTON_KEY_LIST", buttonKeyList);
        imouProtectRemoveDialog.setArguments(bundle);
        imouProtectRemoveDialog.setCanceledOnTouchOutside4(true);
        imouProtectRemoveDialog.show(activity.getSupportFragmentManager(), imouProtectRemoveDialog.getClass().getSimpleName());
    }




    /**
     * The menu flow reports through onRemoveConfirmed and the protect-plan flow through
     * onRemoveOptionsSelected; each flow calls only one of the two.
     */
    public interface RemoveCallback {
        /**
         * 删除设备确认回调
         *
         * @param hasAiFlag true:删除设备及云数据, false:仅删除设备
         */
        void onRemoveConfirmed(boolean hasAiFlag);

        /**
         * 删除设备确认回调
         *
         * @param buttonKeyList      选中的删除选项
         */
        void onRemoveOptionsSelected(List<String> buttonKeyList);
    }

    /**
     * Upper-cases the version first. When there are at least four dot-separated parts and the
     * first part contains V with at least two characters, it rebuilds the version from the first
     * part's last two characters, the second part, the second-to-last part and the last part. Null
     * or empty input comes back as given; other shapes come back upper-cased.
     */
    public static String normalizeVersion(String version) {
        if (version == null || TextUtils.isEmpty(version)) {
            return version;
        }
        version = version.toUpperCase();
        StringBuilder builder = new StringBuilder();
        String[] versionArr = version.split("\\.");
        if (versionArr.length >= 4) {
            if (!versionArr[0].contains("V")) {
                return version;
            } else {
                if (versionArr[0].length() < 2) {
                    return version;
                }
                // Example: "cv1.600.0000.12.r" becomes "CV1.600.0000.12.R", so one is "V1", two
                // "600", four "12" and three "R", giving "V1.600.12.R". Parts between the second
                // and the second-to-last are dropped.
                String one = versionArr[0].substring(versionArr[0].length() - 2);
                String two = versionArr[1];
                String three = versionArr[versionArr.length - 1];
                String four = versionArr[versionArr.length - 2];
                builder.append(one).append(".").append(two).append(".").append(four).append(".").append(three);
            }
        } else {
            builder.append(version);
        }
        return builder.toString();
    }

    /**
     * 百分比转换为level
     *
     * @param brightness 0-100的百分比数值
     * @return [1-5]
     */
    public static int toLevelFromPercent(int brightness) {
        // Each band of 20 maps to one level, with inclusive upper bounds: 20 gives 1, 21 gives 2,
        // 35 gives 2. Values below 0 give 1 and values above 100 give 5.
        if (brightness <= 20) {
            return 1;
        } else if (brightness <= 40) {
            return 2;
        } else if (brightness <= 60) {
            return 3;
        } else if (brightness <= 80) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * 转换Level到对应百分比
     *
     * @param level int [1-5]
     * @return 0-100的百分比数值
     */
    public static int levelToPercent(int level) {
        // Returns the top of each band: 3 gives 60. Levels at or below 1 give 20 and levels above
        // 5 give 100. A round trip snaps to the band top, so 35 becomes level 2 and then 40.
        if (level <= 1) {
            return 20;
        } else if (level <= 2) {
            return 40;
        } else if (level <= 3) {
            return 60;
        } else if (level <= 4) {
            return 80;
        } else {
            return 100;
        }
    }

}
