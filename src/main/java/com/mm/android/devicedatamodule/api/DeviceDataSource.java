/*
 * Declares the storage contract for devices and the data attached to them. This covers full
 * DHDevice records with their DHDeviceExtra data, lightweight BaseDeviceLite records per group,
 * per-group device membership with channel and ap id lists, and DHDeviceSort ordering entries.
 * Group-scoped calls take a long group id, and device-scoped calls take a String device id.
 * Besides bulk save, clear, delete and reset, most methods update one attribute of a stored
 * device, such as signal, online state, password, door-lock state or power status, or detach
 * channels and aps from group records.
 */
package com.mm.android.devicedatamodule.api;

import com.lc.device.model.BaseDeviceLite;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.mm.android.mobilecommon.entity.device.DHDeviceSort;
import com.mm.android.mobilecommon.entity.device.DHDoorLockState;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;

import java.util.List;

public interface DeviceDataSource {

    /**
     * addGroupDeviceLite and updateGroupDeviceLite take the same shape of arguments as
     * addGroupDevice: a long group id, a device id, and the channel id and ap id lists of that
     * device.
     */
    void addGroupDeviceLite(long groupId, String deviceId, List<String> channelIdList, List<String> apIdList);

    void flush();

    void saveBaseDevices(long groupId, List<BaseDeviceLite> list);

    void saveTcmPassword(String deviceId, String preview);

    List<DHDevice> queryDevices(String name);

    void updateDeviceSignal(String s, DHNetworkSignal dhNetworkSignal);

    void updateDeviceOnline(String s, boolean canBeUpgrade, String currentSoftwareVersion);

    void deleteDevicesOfGroup(long groupId);

    void addGroupDevice(long groupId, String deviceId, List<String> channelList, List<String> apList);

    /**
     * Both bulk deletes here take a list of long group ids, not device ids.
     */
    void deleteDeviceExtras(List<Long> groupIds);

    void deleteDevices(List<Long> groupIds);

    void removeChannelFromGroups(String deviceId, String modelName);

    void removeChannelFromGroupDevices(String deviceId, String channelId);

    void removeApFromGroupDevices(String deviceId, String apId);

    void updateShareFunctions(String deviceId, String sharedFunctions);

    void updateSceneMode(String deviceId, String generatedName);

    void removeGroupDevice(long groupId, String dbDeviceId);

    void saveDeviceSort(DHDeviceSort sortId, long groupId);

    void updatePowerStatus(String deviceId, String status);

    void markDeviceUpgraded(String deviceId);

    void removeApFromGroups(String deviceId, String channelId);

    void updateSdcardStatus(String deviceId, String currentVersion);

    void updateDeviceType(String deviceId, int upgradeStatus);

    void updateDevicePassword(String deviceId, String currentSerialNo);

    void updateEncryptMode(String deviceId, String flag);

    void updateDeviceName(String deviceId, String powerState);

    void updateDeviceStatus(String deviceId, String customPassword);

    void updateDeviceWifi(String deviceId, String workingStatus,String ownerPassword,String pid);

    void updateDeviceElectric(String deviceId, String security, String cameraId, String roomId, String securityStatus, String deviceName);

    void updateGroupDevice(long dbDeviceId, String dbDeviceName, List<String> deviceCover, List<String> tipInformation);

    void updateGroupDeviceLite(long groupId, String deviceId, List<String> channelIdList, List<String> apIdList);

    void removeChannelsFromGroups(String deviceId);

    void updateDeviceAttribute(String dbDeviceId, String name);

    List<DHDeviceExtra> getDeviceExtras();

    List<DHDevice> getDevicesByProduct(String productId);

    void deleteDevice(String dbDeviceId);

    List<Long> getGroupIds();

    /**
     * Sort entries are looked up by a long id plus a String device id, or listed per group;
     * deleteDeviceSortsByIds removes them by a list of long ids.
     */
    DHDeviceSort getDeviceSort(long longId, String dbDeviceId);

    List<DHDeviceSort> getDeviceSorts(long groupId);

    void saveDeviceSorts(List<DHDeviceSort> deviceSorts);

    void deleteDeviceSortsByIds(List<Long> removePids);

    void clearDevicesOfGroup(long groupId);

    void clearDevices();

    void removeChannelsFromGroupDevices(String groupId);

    void updateTlsEnable(String channelLink, boolean type);

    void removeApsFromGroups(String deviceId);

    DHDeviceExtra getDeviceExtra(String deviceId);

    DHDevice getDevice(String name);

    void saveDevice(DHDevice device);

    void updateDoorLockState(String deviceId, DHDoorLockState doorLockState);

    void reset();

    BaseDeviceLite getBaseDevice(long groupId, String deviceId);

    void removeApsFromGroupDevices(String deviceId);
}
