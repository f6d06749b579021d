/*
 * Converts device-manager entities (DHDevice, DHChannel) into this module's Device and Channel
 * records. Each method returns null for null input, copies plain fields, and turns string states
 * into the integer codes the records store. Both consult ProviderRouter's device manager. toDevice
 * fetches channel 0 for the cover image, and toChannel fetches the owning device to derive the
 * online state and merge its abilities. When the manager lacks those entries, the cover stays
 * unset or the channel falls back to its own values.
 */
package com.mm.android.olddevicemodule.share.utils;

import android.text.TextUtils;

import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.olddevicemodule.db.Channel;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.share.OldDeviceConstant;
import com.mm.android.easy4ip.appmanager.MediaFileHelper;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class DeviceConverter {
    public static Device toDevice(DHDevice dhDevice) {
        if (dhDevice == null) {
            return null;
        }
        Device device = new Device();
        device.setSN(dhDevice.getDeviceId());
        device.setDeviceName(dhDevice.getName());
        device.setPort(dhDevice.getPort());
        device.setUserName(dhDevice.getDeviceUsername());
        device.setPassWord(dhDevice.getDevicePassword());
        // A missing or non-numeric RTSP port leaves the Device's own default in place.
        if (StringUtils.isNumeric(dhDevice.getRtsp_port())) {
            device.setRtspPort(Integer.valueOf(dhDevice.getRtsp_port()));
        }
        // Encrypt mode is 0 when the device reports the default mode (compared
        // case-insensitively); any other value, including null, gives 1.
        boolean encrypt = DHDevice.EncryptMode.DEFAULT.name().toLowerCase().equalsIgnoreCase(dhDevice.getEncryptMode());
        device.setEncryptMode(encrypt ? 0 : 1);

        int deviceType = OldDeviceConstant.DEVICE_TYPE_IPC;
        // Model names are checked before the catalog, so a "Doorbell" model is a doorbell whatever
        // its catalog. A SmartLock catalog also maps to doorbell, and anything unmatched stays
        // IPC.
        if ("Doorbell".equalsIgnoreCase(dhDevice.getDeviceModelName())) {
            deviceType = OldDeviceConstant.DEVICE_TYPE_DOORBELL;
        } else if ("Doorbell Wired".equalsIgnoreCase(dhDevice.getDeviceModelName())) {
            deviceType = OldDeviceConstant.DEVICE_TYPE_DOORBELL_WIRED;
        } else if ("Chime".equalsIgnoreCase(dhDevice.getDeviceModelName())) {
            deviceType = OldDeviceConstant.DEVICE_TYPE_CHIME;
        } else if (DHDevice.DeviceCatalog.NVR.name().equalsIgnoreCase(dhDevice.getCatalog())) {
            deviceType = OldDeviceConstant.DEVICE_TYPE_NVR;
        } else if (DHDevice.DeviceCatalog.SmartLock.name().equalsIgnoreCase(dhDevice.getCatalog())) {
            deviceType = OldDeviceConstant.DEVICE_TYPE_DOORBELL;
        } else if (DHDevice.DeviceCatalog.IPC.name().equalsIgnoreCase(dhDevice.getCatalog())) {
            deviceType = OldDeviceConstant.DEVICE_TYPE_IPC;
        } else if (DHDevice.DeviceCatalog.TS.name().equalsIgnoreCase(dhDevice.getCatalog())) {
            deviceType = OldDeviceConstant.DEVICE_TYPE_TS;
        } else if (DHDevice.DeviceCatalog.ARC.name().equalsIgnoreCase(dhDevice.getCatalog())) {
            deviceType = OldDeviceConstant.DEVICE_TYPE_ARC;
        }
        device.setDeviceType(deviceType);
        // P2P devices are marked online regardless of the reported status.
        if(dhDevice.isP2PDevice()){
            device.setIsOnline("online");
        }else {
            device.setIsOnline(dhDevice.getStatus());
        }

        device.setChannelCount(dhDevice.getChannelNum());
        // Platform code is 0 for P2P, 1 for Easy4IP, and 2 for any other access type.
        int Platform = 2;
        if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(dhDevice.getAccessType())) {
            Platform = 0;
        } else if (DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(dhDevice.getAccessType())) {
            Platform = 1;
        }
        device.setDevPlatform(Platform);

        String ability = dhDevice.getAbility();
        if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(dhDevice.getAccessType()) || DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(dhDevice.getAccessType())) {
            // For P2P and Easy4IP access both abilities are appended, e.g. "WLAN" becomes
            // "WLAN,PTZ,AudioTalk" and an empty value becomes "PTZ,AudioTalk".
            if (TextUtils.isEmpty(ability))
                ability = "PTZ,AudioTalk";
            else
                ability += ",PTZ,AudioTalk";
        }
        device.setAbilityString(ability);
        device.setCapacity(ability);

        device.setIsShared(dhDevice.isShare() ? 1 : 0);
        device.setHasAccounts(DHDevice.ShareToOthersState.shareToOthers.name().equalsIgnoreCase(dhDevice.getShareToOthers()) ? 1 : 0);
        device.setDevModelName(dhDevice.getDeviceModelName());
        device.setAlarmLocalCount(dhDevice.getAlarmInChannels());
        // Storage codes are abnormal 0, normal 1, empty 2 and recovering 3; any other value,
        // including null, gives -1.
        int storageState = 1;
        if (DHDevice.SdcardStatus.abnormal.name().equalsIgnoreCase(dhDevice.getSdcardStatus())) {
            storageState = 0;
        } else if (DHDevice.SdcardStatus.normal.name().equalsIgnoreCase(dhDevice.getSdcardStatus())) {
            storageState = 1;
        } else if (DHDevice.SdcardStatus.empty.name().equalsIgnoreCase(dhDevice.getSdcardStatus())) {
            storageState = 2;
        } else if (DHDevice.SdcardStatus.recovering.name().equalsIgnoreCase(dhDevice.getSdcardStatus())) {
            storageState = 3;
        }else {
            storageState = -1;
        }
        device.setStorageState(storageState);

        device.setWifiSSID(dhDevice.getWifiSsId());
        // An empty strength becomes 0, while a non-numeric value is only logged and leaves the
        // field untouched; electric below follows the same rule.
        if (TextUtils.isEmpty(dhDevice.getWifiIntensity())) {
            device.setWifiIntensity(0);
        } else {
            try {
                device.setWifiIntensity(Integer.parseInt(dhDevice.getWifiIntensity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        device.setWifiLinkEnable("exist".equalsIgnoreCase(dhDevice.getWifiLinkEnable()) ? 1 : 0);

        if (TextUtils.isEmpty(dhDevice.getElectric())) {
            device.setElectric(0);
        } else {
            try {
                device.setElectric(Integer.parseInt(dhDevice.getElectric()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        device.setElectricType(dhDevice.getElectricType());

        // 设备封面取自0号通道
        DHChannel dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(dhDevice.getDeviceId(), "0");
        // Without a channel 0 in the device manager, the cover mode and path are not set.
        if (dhChannel != null) {
            device.setDevCoverMode(DHChannel.CoverMode.custom.name().equalsIgnoreCase(dhChannel.getPicType()) ? 1 : 0);
            device.setDevCoverPath(dhChannel.getPicUrl());
        }
        return device;
    }

    public static Channel toChannel(DHChannel dhChannel) {
        if (dhChannel ==  null) {
            return null;
        }
        Channel channel = new Channel();
        // The channel id must be a decimal integer; otherwise parseInt throws
        // NumberFormatException, which is not caught here.
        channel.setNum(Integer.parseInt(dhChannel.getChannelId()));
        channel.setName(dhChannel.getChannelName());
        channel.setDeviceSN(dhChannel.getDeviceId());
        channel.setElectricType(dhChannel.getElectricType());

        int onlineStatus = 0;
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(dhChannel.getDeviceId());
        // Defaults to online when the owning device is unknown to the device manager.
        String deviceStatus = "online";
        if (null != device) {
            if (!device.isP2PDevice()) {
                deviceStatus = device.getStatus();
            } else {
                deviceStatus = "online";
            }
            // 多通道设备使用通道自身的状态
            if (!device.isNonPaasDevice() && device.getChannelNum() > 1) {
                deviceStatus = dhChannel.getStatus();
            }
        }
        // Status codes are offline 0 and sleep 4; online and any other value give 1.
        if ("offline".equalsIgnoreCase(deviceStatus)) {
            onlineStatus = 0;
        } else if ("online".equalsIgnoreCase(deviceStatus)) {
            onlineStatus = 1;
        } else if ("sleep".equalsIgnoreCase(deviceStatus)) {
            onlineStatus = 4;
        } else {
            onlineStatus = 1;
        }
        channel.setOnlineStatus(onlineStatus);
        int cloudState = 1;
        // Cloud codes are expired 3 and using 2; anything else gives 1.
        if (DHChannel.StorageStatus.expired.name().equalsIgnoreCase(dhChannel.getStorageStrategyStatus())) {
            cloudState = 3;
        } else if (DHChannel.StorageStatus.using.name().equalsIgnoreCase(dhChannel.getStorageStrategyStatus())) {
            cloudState = 2;
        } else {
            cloudState = 1;
        }
        channel.setCloudState(cloudState);

        // Electric and WiFi strength are copied only when numeric; otherwise the Channel keeps its
        // defaults.
        if (StringUtils.isNumeric(dhChannel.getElectric())) {
            channel.setElectric(Integer.valueOf(dhChannel.getElectric()));
        }
        channel.setWifiLinkEnable("exist".equalsIgnoreCase(dhChannel.getWifiLinkEnable()) ? 1 : 0);
        if (StringUtils.isNumeric(dhChannel.getWifiIntensity())) {
            channel.setWifiIntensity(Integer.valueOf(dhChannel.getWifiIntensity()));
        }
        channel.setWifiSSID(dhChannel.getWifiSsId());

        // Without a known owning device, the channel's ability string is used unchanged.
        String ability = dhChannel.getAbility();
        if (null != device) {
            // Channel and device ability strings are joined with a comma; an empty channel
            // ability takes the device's list as is.
            if (TextUtils.isEmpty(ability)) {
                ability = device.getAbility();
            } else if (!TextUtils.isEmpty(device.getAbility())) {
                ability += "," + device.getAbility();
            }
            // The marker is always added when the device is known, so such a channel never
            // advertises live sharing through this record.
            if (!TextUtils.isEmpty(ability)) {
                ability += ",UnsupportLiveShare";
            } else {
                ability = "UnsupportLiveShare";
            }

            // Removes every occurrence together with its following comma, e.g.
            // "A,TimedCruise,B,UnsupportLiveShare" becomes "A,B,UnsupportLiveShare".
            if (!TextUtils.isEmpty(ability) && ability.contains("TimedCruise")) {
                ability = ability.replace("TimedCruise" + ",", "");
                ability = ability.replace("TimedCruise", "");
            }
            // The access type is the owning device's, matched as in toDevice.
            if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(device.getAccessType()) || DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(device.getAccessType())) {
                if (TextUtils.isEmpty(ability))
                    ability = "PTZ,AudioTalk";
                else
                    ability += ",PTZ,AudioTalk";
            }
        }
        channel.setAbilityString(ability);
        // Camera close is 0 when the camera status is "on" and 1 for anything else, including
        // null.
        channel.setCameraClose(DHChannel.CameraStatus.on.name().equalsIgnoreCase(dhChannel.getCameraStatus()) ? 0 : 1);
        String picUrl = dhChannel.getPicUrl();
        // Auto covers use the locally stored snapshot path for this device and channel instead of
        // the server URL.
        if (DHChannel.CoverMode.auto.name().equalsIgnoreCase(dhChannel.getPicType())) {
            picUrl = MediaFileHelper.getSnapshotPath(
                    dhChannel.getDeviceId(), dhChannel.getChannelId());
        }
        channel.setChanCoverPath(picUrl);
        return channel;
    }
}
