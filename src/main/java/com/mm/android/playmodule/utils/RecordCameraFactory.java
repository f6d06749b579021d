/*
 * Builds the video SDK's playback objects from the app's record and device entities. Cloud and
 * device-record cameras are created here and then filled by a private apply method. The normal and
 * shared variants share that method and differ only in the share state set first and the times
 * passed. Each apply method for cloud and device records looks the device up by serial to choose
 * passwords, flags and salt, and falls back to defaults when the device is unknown. The two
 * createLCChannel methods build live-view channels the same way except for how the resolution is
 * chosen.
 */
package com.mm.android.playmodule.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ellalia.EllaLiaManager;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCDevice;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHResolutionsElement;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * @Description: 视频播放Camera创建帮助类
 */
public class RecordCameraFactory {

    /**
     * 创建云录像播放管理对象
     *
     * @param
     * @return CloudRecordCamera
     */
    private static CloudRecordCamera applyCloudRecordInfo(CloudRecordCamera recordCamera, RecordInfo recordInfo, long offsetTime) {
        // Every cloud camera is marked encrypted with HLS type 5 before the record fields are
        // copied in.
        recordCamera.setEncrypt(true);
        recordCamera.setHlsType(5);
        recordCamera.setRecordId(recordInfo.getId());
        recordCamera.setRegion(recordInfo.getRegion());
        recordCamera.setRecordPath(recordInfo.getCloudUrl());
        LogUtils.debug("getCloudRecordCamera", "addRecordCamera: startTime" + (offsetTime - recordInfo.getStartTime()));
        // An offset of 0 means play from the start. Otherwise the millisecond difference is cast
        // to int before the division: start 1,000,000 and offset 1,030,000 give 30,000, so 30. A
        // difference beyond the int range wraps.
        recordCamera.setStartTime(offsetTime == 0 ? 0 : (int) (offsetTime - recordInfo.getStartTime()) / 1000);
        recordCamera.setRecordType(recordInfo.getEventType().getDescription());
        recordCamera.setRecordEndTime(recordInfo.getEndTime());
        recordCamera.setRecordStartTime(recordInfo.getStartTime());
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(recordInfo.getDeviceSnCode());
        // A TCM device gets its decoded username and the stored secret, encrypt mode 1 gets the
        // stored secret, and mode 0 gets the serial. Other modes or an unknown device set no
        // password, and an empty stored secret becomes an empty string.
        if (dhDevice != null) {
            recordCamera.setSupportTCM(dhDevice.hasAbility("TCM"));
            if (recordCamera.isSupportTCM()) {
                recordCamera.setDeviceUsername(StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(),dhDevice.getDeviceUsername(), dhDevice.getDeviceId()));
                String password = EllaLiaManager.INSTANCE.getPwdManager().readSecret(recordInfo.getDeviceSnCode());
                recordCamera.setPassword(TextUtils.isEmpty(password) ? "" : password);
            } else if (recordInfo.getEncryptMode() == 1) {
                //EncryptMode = 1的时候从PWDManager取解密密码
                String password = EllaLiaManager.INSTANCE.getPwdManager().readSecret(recordInfo.getDeviceSnCode());
                recordCamera.setPassword(TextUtils.isEmpty(password) ? "" : password);
            } else if (recordInfo.getEncryptMode() == 0) {
                //EncryptMode = 0的时候用deviceSn作为密码
                recordCamera.setPassword(recordInfo.getDeviceSnCode());
            }
        }
        return recordCamera;
    }

    /**
     * 创建云录像播放管理对象
     *
     * @param recordInfo
     * @return CloudRecordCamera
     */
    public static CloudRecordCamera createCloudRecordCamera(RecordInfo recordInfo) {
        // The channel index must be a decimal string, or Integer.parseInt throws
        // NumberFormatException. Offset 0 sets start time 0.
        CloudRecordCamera recordCamera = new CloudRecordCamera(recordInfo.getDeviceSnCode(), Integer.parseInt(recordInfo.getChannelIndex()));
        return applyCloudRecordInfo(recordCamera, recordInfo, 0);
    }

    /**
     * 分享云录像播放管理对象
     *
     * @param recordInfo recordInfo 记录相关信息
     * @param time       time 偏交时间
     * @param shareId    shareId 分享标识
     * @return CloudRecordCamera
     */
    public static CloudRecordCamera createSharedCloudRecordCamera(RecordInfo recordInfo, long time, String shareId) {
        CloudRecordCamera recordCamera = new CloudRecordCamera(recordInfo.getDeviceSnCode(), Integer.parseInt(recordInfo.getChannelIndex()));
        // The share state is set before the record fields are filled, and time is compared with
        // the record start to give the start offset.
        recordCamera.setShareState(shareId);
        return applyCloudRecordInfo(recordCamera, recordInfo, time);
    }

    /**
     * 封装 DevRecordCamera需要参数
     *
     * @param recordInfo 信息
     * @param startTime  startTime 开始时间
     * @param endTime    endTime   结束时间
     */
    private static DevRecordCamera applyDevRecordInfo(DevRecordCamera recordCamera, RecordInfo recordInfo, long startTime, long endTime) {
        // True for Easy4IP, P2P or Lorreno access types, matched case-insensitively. An unknown
        // device counts as false. This becomes the non-pass flag below.
        boolean isEasy4ipDevice;
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(recordInfo.getDeviceSnCode());
        if (dhDevice != null) {
            String accessType = dhDevice.getAccessType();
            isEasy4ipDevice = DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(accessType)
                    || DHDevice.AccessType.P2P.name().equalsIgnoreCase(accessType)
                    || DHDevice.AccessType.Lorreno.name().equalsIgnoreCase(accessType);
        } else {
            isEasy4ipDevice = false;
        }
        // An unknown device gets an empty ability string, no stream entry address, no salt and TLS
        // off.
        recordCamera.setAbilitySupport(dhDevice != null ? dhDevice.getAbility() : "");
        recordCamera.setDeviceSn(recordInfo.getDeviceSnCode());
        recordCamera.setChannelId(Integer.parseInt(recordInfo.getChannelIndex()));
        // With cloud capacity 52, the file name is left empty and a non-zero caller end time is
        // used. Otherwise the record's own file name and end time apply, so an endTime of 5000 is
        // kept only when the device reports that capacity.
        boolean isCloudPlayback = dhDevice != null && dhDevice.hasCloudCapacity(52);
        recordCamera.setFileName(isCloudPlayback ? "" : recordInfo.getFileName());
        recordCamera.setStartTime(startTime == 0 ? recordInfo.getStartTime() : startTime);
        recordCamera.setEndTime((endTime == 0 || !isCloudPlayback) ? recordInfo.getEndTime() : endTime);
        recordCamera.setNonPassDevice(isEasy4ipDevice);
        recordCamera.setEncrypt(true);
        // This empty password is replaced below by the serial, which is the value the camera ends
        // up with.
        recordCamera.setPassword("");
        recordCamera.setRecordEndTime(recordInfo.getEndTime());
        recordCamera.setRecordStartTime(recordInfo.getStartTime());
        recordCamera.setStreamType(recordInfo.getStreamType());
        // A zero startTime gives offset 0. Otherwise the same int cast and division by 1000 as the
        // cloud path apply, so 1,030,000 against a record start of 1,000,000 gives 30.
        recordCamera.setOffsetTime(startTime == 0 ? 0 : (int) (startTime - recordInfo.getStartTime()) / 1000);
        recordCamera.setPlat(recordInfo.getDevPlatform());
        recordCamera.setUsername(recordInfo.getUsername());
        recordCamera.setPwd(recordInfo.getPassword());
        recordCamera.setPassword(recordInfo.getDeviceSnCode());
        recordCamera.setStreamType(recordInfo.getStreamType());
        recordCamera.setRecordEventType(recordInfo.getEventType().getDescription());
        // The Easy4IP flag is set for every device, while the non-pass flag above depends on the
        // access type.
        recordCamera.setEasy4ip(true);
        recordCamera.setTlsEnable(dhDevice != null && dhDevice.isTlsEnable());
        if (dhDevice != null) {
            recordCamera.setStreamEntryAddr(dhDevice.getStreamEntryAddr());
            LogUtils.debug("jdoe", "creatDevRecord salt");
            // The salt is decoded with the server encrypt IV and device ID, the same helper used
            // for the TCM username on the cloud path.
            recordCamera.setSalt(StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(),
                    dhDevice.getSalt(), dhDevice.getDeviceId()));
        }
        return recordCamera;
    }

    /**
     * 封装 DevRecordCamera(备份录像)需要参数
     *
     * @param recordInfo
     * @param startTime
     */
    private static DevRecordCamera applyBackupRecordInfo(DevRecordCamera recordCamera, RecordInfo recordInfo, long startTime) {
        // Backup records skip the device lookup, so no ability, TLS, salt or password is set here,
        // and the platform is fixed at 0.
        recordCamera.setDeviceSn(recordInfo.getDeviceSnCode());
        recordCamera.setChannelId(Integer.parseInt(recordInfo.getChannelIndex()));
        recordCamera.setFileName(recordInfo.getFileName());
        recordCamera.setStartTime(startTime == 0 ? recordInfo.getStartTime() : startTime);
        recordCamera.setEndTime(recordInfo.getEndTime());
        recordCamera.setEncrypt(true);
        recordCamera.setRecordEndTime(recordInfo.getEndTime());
        recordCamera.setRecordStartTime(recordInfo.getStartTime());
        recordCamera.setStreamType(recordInfo.getStreamType());
        recordCamera.setOffsetTime(startTime == 0 ? 0 : (int) (startTime - recordInfo.getStartTime()) / 1000);
        // String plus char concatenates, so serial ABC and user 42 give the backup ID ABC042.
        recordCamera.setBackupDid(recordInfo.getDeviceSnCode() + '0' + ProviderRouter.getUserProvider().getUserId());
        recordCamera.setPlat(0);
        recordCamera.setUsername(recordInfo.getUsername());
        recordCamera.setPwd(recordInfo.getPassword());
        return recordCamera;
    }

    /**
     * 封装设备录像
     *
     * @param recordInfo
     * @return DevRecordCamera
     */
    public static DevRecordCamera createDevRecordCamera(RecordInfo recordInfo) {
        // Zero start and end times mean the record's own bounds are used.
        return applyDevRecordInfo(new DevRecordCamera(), recordInfo, 0, 0);
    }

    /**
     * 封装设备录像
     *
     * @param recordInfo
     * @return DevRecordCamera
     */
    public static DevRecordCamera createSharedDevRecordCamera(RecordInfo recordInfo, long startTime, long endTime, String shareId) {
        DevRecordCamera recordCamera = new DevRecordCamera();
        // A zero startTime or endTime falls back to the record's bounds, and a non-zero endTime is
        // used only for devices with cloud capacity 52.
        recordCamera.setShareState(shareId);
        return applyDevRecordInfo(recordCamera, recordInfo, startTime, endTime);
    }

    /**
     * 封装备份录像
     *
     * @param recordInfo
     * @return DevRecordCamera
     */
    public static DevRecordCamera createBackupRecordCamera(RecordInfo recordInfo) {
        return applyBackupRecordInfo(new DevRecordCamera(), recordInfo, 0);
    }

    /**
     * LCSDK直播管理类
     *
     * @param lcDevice
     * @param dhChannel
     * @return LCChannel
     */
    public static LCChannel createLCChannel(@NonNull LCDevice lcDevice, @NonNull DHChannel dhChannel, @NonNull DHDevice dhDevice) {
        // The resolution is chosen by PlayModuleUtils.selectResolutionByQuality. The non-pass flag
        // is read from the device itself rather than derived from the access type as on the
        // recording path.
        DHResolutionsElement resolution = PlayModuleUtils.selectResolutionByQuality(dhChannel, dhDevice.getBrand());
        LCChannel lcChannel = new LCChannel(lcDevice, dhChannel.getChannelIdInterValue(), resolution,
                dhChannel.getShareStatus(),dhDevice.getAbility());
        // Unlike the recording path, Lorreno access does not count as P2P here.
        lcChannel.isP2PDevice(DHDevice
                .AccessType.Easy4IP.name().equalsIgnoreCase(dhDevice.getAccessType())
                || DHDevice.AccessType.P2P.name().equalsIgnoreCase(dhDevice.getAccessType()));
        lcChannel.setTlsEnable(dhDevice.isTlsEnable());
        lcChannel.setStreamEntryAddr(dhDevice.getStreamEntryAddr());
        lcChannel.setNonPassDevice(dhDevice.isNonPaasDevice());
        return lcChannel;
    }


    /**
     * Same as createLCChannel except that the resolution is picked by selectResolutionElement with
     * the isSet flag. A null device throws a NullPointerException at getBrand.
     */
    public static LCChannel createLCChannelWithFlag(LCDevice lcDevice, DHChannel dhChannel, DHDevice dhDevice, boolean isSet) {
        DHResolutionsElement resolution = PlayModuleUtils.selectResolutionElement(dhChannel, dhDevice.getBrand(), isSet);
        LCChannel lcChannel = new LCChannel(lcDevice, dhChannel.getChannelIdInterValue(), resolution,
                dhChannel.getShareStatus(),dhDevice.getAbility());
        lcChannel.isP2PDevice(DHDevice.
                AccessType.Easy4IP.name().equalsIgnoreCase(dhDevice.getAccessType())
                || DHDevice.AccessType.P2P.name().equalsIgnoreCase(dhDevice.getAccessType()));
        lcChannel.setTlsEnable(dhDevice.isTlsEnable());
        lcChannel.setStreamEntryAddr(dhDevice.getStreamEntryAddr());
        lcChannel.setNonPassDevice(dhDevice.isNonPaasDevice());
        return lcChannel;
    }

}
