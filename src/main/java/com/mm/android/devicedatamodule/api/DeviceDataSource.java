package com.mm.android.devicedatamodule.api;

import com.lc.device.model.BaseDeviceLite;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.mm.android.mobilecommon.entity.device.DHDeviceSort;
import com.mm.android.mobilecommon.entity.device.DHDoorLockState;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;

import java.util.List;

/**
 * Local store of devices, their extras and their per-group sort records.
 */
public interface DeviceDataSource {

    DHDevice getDevice(String deviceId);

    DHDeviceExtra getDeviceExtra(String deviceId);

    DHDeviceSort getDeviceSort(long groupId, String devicedId);

    List<DHDeviceSort> getDeviceSorts(long groupId);

    List<DHDeviceExtra> getDeviceExtras();

    void saveDevice(DHDevice device);

    void saveDevice(String deviceId, String name, String type, String ip, String port, String status);

    void updateDeviceInfo(String deviceId, String name, String ip, String version);

    void updateDeviceName(String deviceId, String name);

    void updateDeviceProduct(String deviceId, String productId);

    void updateDeviceVersion(String deviceId, String version);

    void updateDeviceAlias(String deviceId, String alias);

    void updateDeviceSerial(String deviceId, String serial);

    void updateDeviceOwner(String deviceId, String ownerId);

    void updateDeviceType(String deviceId, int type);

    void updateDeviceSort(String deviceId, String sortIndex);

    void updateDeviceGroup(long groupId, String deviceId);

    /**
     * Keys and values are parallel lists, so an entry in keys pairs with the value at the same
     * index.
     */
    void updateDeviceExtras(long groupId, String deviceId, List<String> keys, List<String> values);

    void updateDeviceTags(long groupId, String deviceId, List<String> keys, List<String> values);

    void updateDeviceLabels(long groupId, String deviceId, List<String> keys, List<String> values);

    void updateDeviceProperties(long groupId, String deviceId, List<String> keys, List<String> values);

    void updateDeviceSort(DHDeviceSort sort, long groupId);

    void saveDeviceSorts(List<DHDeviceSort> sorts);

    void updateDeviceLocation(String deviceId, String location);

    void updateDeviceIp(String deviceId, String ip);

    void updateDeviceMac(String deviceId, String mac);

    void updateDeviceStatus(String deviceId, String status);

    void updateDeviceSignal(String deviceId, DHNetworkSignal signal);

    void updateDeviceOnline(String deviceId, boolean isOnline, String version);

    void updateDeviceFavorite(String deviceId, boolean isFavorite);

    void updateDeviceRoom(String deviceId, String roomId);


    void updateDeviceModel(String deviceId, String model);

    void updateDeviceCover(String deviceId, String imageUrl);

    void updateDoorLockState(String deviceId, DHDoorLockState state);

    void removeBKPersonListTag(String deviceId);

    /**
     * Ids come back as Long, matching deleteDevices and deleteDeviceExtras, which take the same
     * kind of ids.
     */
    List<Long> getDeviceIds();

    /**
     * The group id is a String here but a long elsewhere in this interface.
     */
    List<DHDevice> getDevicesOfGroup(String groupId);

    BaseDeviceLite getBaseDevice(long groupId, String deviceId);

    List<DHDevice> getDevicesByProduct(String productId);

    /**
     * Stores the lightweight device list for one group.
     */
    void saveBaseDevices(long groupId, List<BaseDeviceLite> baseDeviceLites);

    void clearAllDevices();

    void deleteDevice(String deviceId);

    void clearDevicesOfGroup(long groupId);

    void deleteDevices(List<Long> ids);

    void deleteDeviceByProduct(String productId);

    void deleteDevicesOfGroup(long groupId);

    void deleteDeviceSorts(String deviceId);

    void deleteDeviceSortsByIds(List<Long> ids);

    void deleteDeviceExtras(List<Long> ids);

    void deleteDeviceTags(String deviceId);

    void clearDeviceOwner(String deviceId);

    void clearDeviceSorts();

    void reset();

}
