/*
 * Static yes/no checks deciding which live-view and playback features a channel and its device
 * offer. Most checks combine null guards returning false, sharing permission read through
 * isFunctionAvailable, and ability strings held on the device or channel. Multi-channel devices
 * usually read the channel's abilities and single devices the device's. Some checks also consult
 * device state, such as offline status or a closed camera. applyStreamEncryption is the one method
 * that writes state, setting the encryption flag and password on a player source.
 */
package com.mm.android.playmodule.utils;

import android.text.TextUtils;

import app.ellalia.EllaLiaManager;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * 播放模块功能支持判断
 *
 **/
public class MediaPlayFuncSupportUtils {

    /**
     * Reads the type tag from the record file path, and CCORRIDOR or LCORRIDOR gives true. A null
     * type, or any exception while parsing (which is printed), gives false.
     */
    public static boolean isCorridorDevice(String recordFilePath) {
        try {
            String type = RecordFileNames.getTypeFromPath(recordFilePath);
            if (type != null) {
                return type.equals("CCORRIDOR") || type.equals("LCORRIDOR");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Looks the device up by id and returns the playback API's getCallType answer for it.
     */
    public static boolean isDeviceReady(String deviceId) {
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        return ProviderRouter.getDevicePlaybackApi().getCallType(device);
    }

    /**
     * Splits the channel id into serial and channel index and finds the channel, then asks
     * getCallType about the channel's own device; an unknown channel gives false.
     */
    public static boolean isChannelDeviceReady(String channelId) {
        String deviceId = DeviceCodeUtils.getSnCode(channelId);
        String channelIndex = DeviceCodeUtils.getChannelIndex(channelId);
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelIndex);
        if (channel != null) {
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
            return ProviderRouter.getDevicePlaybackApi().getCallType(device);
        }
        return false;
    }

    /**
     * The device ability is checked before the channel's, and SR on either one suffices; a null
     * argument is skipped rather than failing.
     */
    public static boolean isSrSupported(DHChannel channel, DHDevice device) {
        if (device != null && device.hasAbility("SR")) {
            return true;
        } else if (channel != null && channel.hasAbility("SR")) {
            return true;
        }
        return false;
    }

    /**
     * Delegates to isFunctionAvailable with the configure function.
     */
    public static boolean isConfigurable(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        return isFunctionAvailable(channel, DHDevice.Function.configure);
    }

    /**
     * For a shared channel the share grant decides; a shared channel without videoMonitor, for
     * instance, returns false for that function.
     */
    public static boolean isFunctionAvailable(DHChannel channel, DHDevice.Function function) {
        if (channel == null) {
            return false;
        }

        // 未共享肯定有权限
        if (!channel.isShared()) {
            return true;
        }

        return channel.hasShareFuncion(function);
    }

    /**
     * Shared devices must first grant video monitoring. The ability is then read from the device
     * for single devices and from the channel for multi-channel devices, never both, so a multi
     * device with the ability only at device level returns false.
     */
    private static boolean hasChannelAbility(DHChannel channel, DHDevice device, String ability) {
        if (channel == null || device == null) {
            return false;
        }
        if (device.isShare()) {
            if (!isFunctionAvailable(channel, DHDevice.Function.videoMonitor)) {
                return false;
            }
        }
        if (!device.isMultiDevice()) {
            if (device.hasAbility(ability)) {
                return true;
            }
        } else {
            if (channel.hasAbility(ability)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The closed flag counts only if CloseCamera is on the channel or device, and the flag is
     * always read from the channel, so a null channel gives false.
     */
    public static boolean isCameraClosed(DHChannel channel, DHDevice device) {
        if ((channel != null && channel.hasAbility("CloseCamera")) || (device != null && device.hasAbility("CloseCamera"))) {
            if (null != channel && channel.isCameraClose()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any one of local record, cloud record or cloud record management permission is enough, but a
     * device for which PlayModuleUtils.isIhgDevice is true never qualifies.
     */
    public static boolean canRecordVideo(DHChannel channel, DHDevice deviceForChn) {
        boolean canRecord = false;
        if (channel == null || deviceForChn == null) {
            return false;
        } else {
            boolean hasLocalRecord = isFunctionAvailable(channel, DHDevice.Function.localVideoRecord);
            boolean hasCloudRecord = isFunctionAvailable(channel, DHDevice.Function.videoRecord);
            boolean hasVideoStorage = isFunctionAvailable(channel, DHDevice.Function.cloudRecordManage);
            if (!PlayModuleUtils.isIhgDevice(deviceForChn)) {
                canRecord = hasLocalRecord || hasCloudRecord || hasVideoStorage;
            }
        }
        return canRecord;
    }

    /**
     * Checked in order: nulls, offline, closed camera, then the videoMonitor grant for shared
     * devices. That grant is read from the channel's share functions directly, without
     * isFunctionAvailable's unshared shortcut.
     */
    public static boolean canMonitorVideo(DHChannel channel, DHDevice device) {

        if (channel == null || device == null) {
            return false;
        }

        //设备离线不能操作
        if (DeviceChecks.isOfflineDevice(device)) {
            return false;
        }

        // 摄像头已关闭
        if (isCameraClosed(channel, device)) return false;

        if (device.isShare() && !channel.hasShareFuncion(DHDevice.Function.videoMonitor)) {
            return false;
        }

        return true;
    }

    /**
     * Only the plain WhiteLight ability needs configure permission; WLV2, WLV3, ChnWhiteLight or
     * search-light support each pass on their own.
     */
    public static boolean isWhiteLightSupported(DHChannel channel, DHDevice device) {
        if (channel == null || device == null) {
            return false;
        }

        if ((isFunctionAvailable(channel, DHDevice.Function.configure) && channel.hasAbilityInDevice("WhiteLight")) ||
                channel.hasAbilityInDevice("WLV2") || channel.hasAbilityInDevice("WLV3") ||
                channel.hasAbilityInDevice("ChnWhiteLight") ||
                isSearchLightSupported(channel, device)) {
            return true;
        }

        return false;
    }

    /**
     * Siren or ChnSiren among the device abilities seen through the channel; the device argument
     * serves only as a null guard.
     */
    public static boolean isSirenSupported(DHChannel channel, DHDevice device) {
        if (channel == null || device == null) {
            return false;
        }

        if (channel.hasAbilityInDevice("Siren") || channel.hasAbilityInDevice("ChnSiren")) {
            return true;
        }

        return false;
    }

    /**
     * Since && binds tighter than ||, the test is (configure permission and channel SearchLight)
     * or device SearchLight, so the device ability needs no permission.
     */
    public static boolean isSearchLightSupported(DHChannel channel, DHDevice device) {
        if (channel == null || device == null) {
            return false;
        }

        if ((isFunctionAvailable(channel, DHDevice.Function.configure) && channel.hasAbility("SearchLight")
                || device.hasAbility("SearchLight"))) {
            return true;
        }

        return false;
    }

    /**
     * By operator precedence the configure permission gates only the Siren-plus-white-light
     * branch; ChnWhiteLight, ChnSiren or search-light support pass alone. For example, a shared
     * channel without configure but with ChnSiren returns true.
     */
    public static boolean isSirenAndLightSupported(DHChannel channel, DHDevice device) {
        if (channel == null || device == null) {
            return false;
        }

        if ((isFunctionAvailable(channel, DHDevice.Function.configure) &&
                channel.hasAbilityInDevice("Siren") &&
                (channel.hasAbilityInDevice("WhiteLight") ||
                        channel.hasAbilityInDevice("WLV2") ||
                        channel.hasAbilityInDevice("WLV3"))||
                channel.hasAbilityInDevice("ChnWhiteLight") ||
                channel.hasAbilityInDevice("ChnSiren") ||
                isSearchLightSupported(channel, device)
                )) {
            return true;
        }

        return false;
    }

    /**
     * Same ability test as hasTalkAbility, plus the videoMonitor grant for shared devices;
     * AudioTalkV1 is looked for on the channel only.
     */
    public static boolean isTalkAvailable(DHChannel channel, DHDevice device) {
        //判断是否有对讲音频能力
        //是否有设备对讲能力不判断设备是否处于布防状态
        boolean result = false;

        if (channel == null || device == null) {
            return false;
        }
        //共享设备需要额外判断是否有监视权限
        if (device.isShare()) {
            if (!isFunctionAvailable(channel, DHDevice.Function.videoMonitor)) {
                return false;
            }
        }
        if (channel.hasAbility("AudioTalk") || device.hasAbility("AudioTalk")
                || channel.hasAbility("AudioTalkV1")) {
            result = true;
        }

        return result;
    }

    /**
     * Pure ability test with no permission check: AudioTalk on the channel or device, or
     * AudioTalkV1 on the channel.
     */
    public static boolean hasTalkAbility(DHChannel channel, DHDevice device) {
        //判断是否有对讲音频能力
        //是否有设备对讲能力不判断设备是否处于布防状态
        boolean result = false;

        if (channel == null || device == null) {
            return false;
        }

        if (channel.hasAbility("AudioTalk") || device.hasAbility("AudioTalk")
                || channel.hasAbility("AudioTalkV1")) {
            result = true;
        }

        return result;
    }

    /**
     * Reads only the channel; the device serves as a null guard.
     */
    public static boolean hasTalkV1Ability(DHChannel channel, DHDevice device) {
        //是否有设备对讲V1能力
        if (channel == null || device == null) {
            return false;
        }

        return channel.hasAbility("AudioTalkV1");
    }

    /**
     * Multi devices read the channel and single devices the device, with no fallback between them.
     */
    public static boolean hasPt1Ability(DHChannel channel, DHDevice device) {
        //是否有PT1能力
        if (channel == null || device == null) {
            return false;
        }
        if (device.isMultiDevice()) {
            if (channel.hasAbility("PT1")) {
                return true;
            }
        } else {
            if (device.hasAbility("PT1")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same single/multi split as hasPt1Ability, applied to TimedCruise.
     */
    public static boolean isTimedCruiseSupported(DHChannel channel, DHDevice device) {
        if (null == channel || null == device) return false;

        if (!device.isMultiDevice()) {
            if (device.hasAbility("TimedCruise")) return true;
        } else {
            if (channel.hasAbility("TimedCruise")) return true;
        }

        return false;
    }

    /**
     * When CommonConstants.visible is false every type plays. Otherwise a device with
     * PlaybackByFilename plays only PrivateCloud records, and any other device plays every type.
     */
    public static boolean isRecordTypePlayable(DHDevice device, RecordInfo.RecordType type) {
        if (!CommonConstants.visible) return true;
        if (device != null && device.hasAbility("PlaybackByFilename")) {
            if (type != RecordInfo.RecordType.PrivateCloud) {
                return false;
            }
        }
        return true;
    }

    /**
     * Case-insensitive match of the access type against the P2P or Easy4IP enum names; the device
     * must be non-null.
     */
    public static boolean isP2pOrEasy4Ip(DHDevice device) {
        return DHDevice.AccessType.P2P.name().equalsIgnoreCase(device.getAccessType()) || DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(device.getAccessType());
    }

    /**
     * Order: nulls, then the share grant, then offline. A single IPDOME device passes even without
     * the Panorama ability, while multi devices read only the channel.
     */
    public static boolean isPanoramaSupported(DHChannel channel, DHDevice device) {
        if (null == channel || null == device) return false;
        //共享设备需要额外判断是否有监视权限
        if (device.isShare()) {
            if (!isFunctionAvailable(channel, DHDevice.Function.videoMonitor)) {
                return false;
            }
        }
        // 已离线设备屏蔽操作
        if (DeviceChecks.isOfflineDevice(device)) return false;

        if (!device.isMultiDevice()) {
            if (device.getType() == DHDevice.DeviceType.IPDOME) return true;
            if (device.hasAbility("Panorama")) return true;
        } else {
            if (channel.hasAbility("Panorama")) return true;
        }

        return false;
    }

    /**
     * Passes the power status string to DeviceChecks.isSStintModel; a null device gives false.
     */
    public static boolean isPowerOn(DHDevice device) {
        if (null == device)
            return false;
        String powerStatus = device.getPowerStatus();
        return DeviceChecks.isSStintModel(powerStatus);
    }

    /**
     * Exact, case-sensitive P2P match, unlike isP2pOrEasy4Ip; a null device gives false.
     */
    public static boolean isP2pDevice(DHDevice device) {
        return device != null && DHDevice.AccessType.P2P.name().equals(device.getAccessType());
    }

    /**
     * Adds runtime gates in front of hasPtzAbility: offline, a closed camera, or a missing
     * videoMonitor grant on a shared device each give false.
     */
    public static boolean isPtzAvailable(DHChannel channel, DHDevice device) {
        if (channel == null || device == null) {
            return false;
        }

        //设备离线不显示PTZ
        if (DeviceChecks.isOfflineDevice(device)) {
            return false;
        }

        // 摄像头已关闭
        if (isCameraClosed(channel, device)) return false;

        //共享设备需要额外判断是否有监视权限
        if (device.isShare()) {
            if (!isFunctionAvailable(channel, DHDevice.Function.videoMonitor)) {
                return false;
            }
        }

        return hasPtzAbility(channel, device);
    }

    /**
     * Single devices accept PTZ or PT from the device and fall back to the channel, while multi
     * devices read only the channel. For example, a single device without PTZ or PT whose channel
     * has PT gives true.
     */
    public static boolean hasPtzAbility(DHChannel channel, DHDevice device) {
        if (channel == null || device == null) {
            return false;
        }

        if (!device.isMultiDevice()) {
            if (!device.hasAbility("PTZ") && !device.hasAbility("PT")) {
                // 非多目情况, 也考虑通道能力
                return channel.hasAbility("PTZ")
                        || channel.hasAbility("PT");
            }
            return true;
        } else {
            return channel.hasAbility("PTZ")
                    || channel.hasAbility("PT");
        }
    }

    /**
     * Plain PT does not count, and unlike hasPtzAbility single devices get no channel fallback.
     */
    public static boolean hasPtzOnlyAbility(DHChannel channel, DHDevice device) {
        if (channel == null || device == null) {
            return false;
        }

        if (!device.isMultiDevice()) {
            if (device.hasAbility("PTZ")) {
                return true;
            }
        } else {
            return channel.hasAbility("PTZ");
        }

        return false;
    }

    /**
     * True for PublicCloud on P2P devices or without the videoRecord grant, and for DeviceLocal
     * without localVideoRecord. An unshared non-P2P channel skips nothing. A null channel fails
     * isFunctionAvailable, so both PublicCloud and DeviceLocal are skipped.
     */
    public static boolean shouldSkipRecordType(DHChannel channel, DHDevice device, RecordInfo.RecordType type) {
        return (isP2pDevice(device) && type == RecordInfo.RecordType.PublicCloud)
                || (!isFunctionAvailable(channel, DHDevice.Function.videoRecord) && type == RecordInfo.RecordType.PublicCloud)
                || (!isFunctionAvailable(channel, DHDevice.Function.localVideoRecord) && type == RecordInfo.RecordType.DeviceLocal);
    }

    /**
     * Returns true only when the stream is encrypted, the encrypt mode is 1 and no stored password
     * exists, leaving the password empty; every other path returns false.
     */
    public static boolean applyStreamEncryption(DHChannel channel, DHDevice deviceForChn, PlaySource playerSource) {
        boolean retCode = false;

        if (channel == null || deviceForChn == null || playerSource == null) {
            return false;
        }
        //playerSource没有实现EncryptedSource就没有加密功能
        if(playerSource instanceof EncryptedSource == false) {
            return false;
        }

        // The encrypt flag comes from the channel, while the mode comes from the device.
        boolean isEncrypt = channel.isStreamEncrypt();
        ((EncryptedSource)playerSource).setEncrypt(isEncrypt);

        int encryptMode = deviceForChn.getEncryptModeIntValue();
        if (isEncrypt) {
            // Mode 1 reads the password stored for the channel's device id; any other mode uses
            // the device id itself as the password.
            if (encryptMode == 1) {
                String pwd = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(channel.getDeviceId());
                if (TextUtils.isEmpty(pwd)) {
                    ((EncryptedSource)playerSource).setPassword("");
                    retCode = true;
                } else {
                    ((EncryptedSource)playerSource).setPassword(pwd);
                    retCode = false;
                }
            } else {
                String pwd = deviceForChn.getDeviceId();
                ((EncryptedSource)playerSource).setPassword(pwd);
                retCode = false;
            }
        } else {//未加密
            ((EncryptedSource)playerSource).setPassword("");
        }
        return retCode;
    }

    public static boolean isDisabled() {
        return false;
    }

    /**
     * True only when the device has CloudStorage and the channel's storage strategy status equals
     * the notExist or expired name; any other status, null included, gives false.
     */
    public static boolean isCloudStorageUnavailable(DHChannel channel, DHDevice device) {
        if (channel == null || device == null) {
            return false;
        }
        if (device.hasAbility("CloudStorage")) {
            if (DHChannel.StorageStatus.notExist.name().equals(channel.getStorageStrategyStatus())
                    || DHChannel.StorageStatus.expired.name().equals(channel.getStorageStrategyStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires both the OEM cloud-storage switch and user provider feature flag 1.
     */
    public static boolean isOemFeatureEnabled() {
        return FunctionConfigProvider.getInstance().isCloudStorageEnable() && ProviderRouter.getUserProvider().isFeatureEnabled(1);
    }

    /**
     * For the two listed brands, when the device is online and not shared, compares the SD card
     * status with the abnormal name. A NullPointerException from a null device or status yields
     * false.
     */
    public static boolean isSdcardAbnormal(DHDevice device) {
        boolean isAbnormal = false;
        try{
            isAbnormal = ("lorreno".equals(device.getBrand()) || "general".equals(device.getBrand()))
                    && !DeviceChecks.isOfflineDevice(device)
                    && !device.isShare()
                    && device.getSdcardStatus().equals(DHDevice.SdcardStatus.abnormal.name());
        }catch (NullPointerException e){
            isAbnormal = false;
        }
        return isAbnormal;
    }

    /**
     * The share grant and the single/multi ability split come from hasChannelAbility.
     */
    public static boolean isCollectionPointSupported(DHChannel channel, DHDevice device) {
        return hasChannelAbility(channel, device, "CollectionPoint");
    }

    /**
     * Null inputs count as enabled; AudioEncodeOff on the device or the channel turns audio
     * encoding off.
     */
    public static boolean isAudioEncodeEnabled(DHChannel channel, DHDevice device) {
        if (channel == null || device == null) {
            return true;
        }

        if (device.hasAbility("AudioEncodeOff")) {
            return false;
        }

        if (channel.hasAbility("AudioEncodeOff")) {
            return false;
        }

        return true;
    }

    /**
     * TSV1 or TSV2 in the comma-separated ability list gives HTTP calls and is checked before
     * CallByRtsp, which is a plain substring test. A null device or ability list gives NORMAL.
     */
    public static TalkType getTalkType(DHDevice device) {
        if (device == null || device.getAbility() == null) {
            return TalkType.NORMAL;
        }
        if (DeviceCodeUtils.containsAnyInCommaList(device.getAbility(), "TSV1", "TSV2")) {
            return TalkType.CALL_BY_HTTP;
        } else if (device.getAbility().contains("CallByRtsp")) {
            return TalkType.CALL_BY_RTSP;
        }
        return TalkType.NORMAL;
    }

    /**
     * ZoomFocus on either the device or the channel suffices, and a null argument is skipped.
     */
    public static boolean isZoomFocusSupported(DHChannel channel, DHDevice device) {
        return (device != null && device.hasAbility("ZoomFocus")) || (channel != null && channel.hasAbility("ZoomFocus"));
    }

    /** AR picture support of the channel (or of a single-channel device). */
    public static boolean isSupportAR(DHChannel channel, DHDevice device) {
        return hasChannelAbility(channel, device, "AR");
    }

    /** AR overlay (labels drawn over the live picture) support of the channel or device. */
    public static boolean isSupportAROverlay(DHChannel channel, DHDevice device) {
        return hasChannelAbility(channel, device, "AROverlay");
    }

    /** PTZ that turns in four directions: PTZ ability without the pan-only PT1 limit. */
    public static boolean isSupportFourDirection(DHChannel channel, DHDevice device) {
        // For example, a single device with PTZ that also has PT1 gives false.
        return hasPtzAbility(channel, device) && !hasPt1Ability(channel, device);
    }

    /** Picture flip (overturn) support, whose state the live page queries and caches. */
    public static boolean isSupportOverturn(DHChannel channel, DHDevice device) {
        return hasChannelAbility(channel, device, "FrameReverse");
    }

    /** Playback speed change: the device plays back with the PBSV1/PBSV2 stream protocol. */
    public static boolean isSupportSpeedChange(DHChannel channel, DHDevice device) {
        if (channel == null || device == null) {
            return false;
        }
        // Only device abilities count; the channel serves as a null guard.
        return device.hasAbility("PBSV1") || device.hasAbility("PBSV2");
    }

    /** Whether the channel's audio is on, i.e. not switched off on the channel or its device. */
    public static boolean isAudioOpened(DHChannel channel) {
        if (channel == null) {
            return true;
        }
        // A null channel counts as audio on, matching isAudioEncodeEnabled.
        return !channel.hasAbility("AudioEncodeOff") && !channel.hasAbilityInDevice("AudioEncodeOff");
    }

    /**
     * Result of getTalkType, with NORMAL as the fallback.
     */
    public static enum TalkType {
        NORMAL,
        CALL_BY_HTTP,
        CALL_BY_RTSP
    }
}
