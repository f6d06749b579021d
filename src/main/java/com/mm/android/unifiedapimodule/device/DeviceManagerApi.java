/*
 * Declares the device cache contract that other modules reach through IProvider. Lookups such as
 * getDevice, getChannel and getAp return their values directly. loadDevices and requestDeviceInfo
 * report through an Android Handler, and fetchDeviceInfo through a dispatch Callback. Most update
 * and set methods take a device id first, plus a channel or access point id where the change is
 * scoped below the device, and most pass state values as strings. Only fetchDevice, loadDataInfos
 * and getIotDevice declare BusinessException, so those are the lookups whose failures callers must
 * catch or declare.
 */
package com.mm.android.unifiedapimodule.device;

import android.os.Handler;

import com.lc.btl.lf.bean.DataInfo;
import com.lc.device.model.BaseDeviceLite;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHChannelExtra;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;

import java.util.List;
import java.util.Map;

/**
 * The device cache: local store and query layer for devices, channels, groups, access points and
 * IoT entries, served at /DeviceDataModule/provider/DeviceCacheManager. Reads come from memory,
 * then the database; most methods are synchronous.
 */
public interface DeviceManagerApi extends IProvider {

    boolean isLoaded();

    /**
     * Returns nothing; any result arrives as a message on the supplied Handler rather than as a
     * return value.
     */
    void loadDevices(Handler handler);

    /**
     * Takes a numeric group id and a gateway flag; failures can surface as the checked
     * BusinessException, which callers must catch or declare.
     */
    List<DataInfo> loadDataInfos(long groupId, boolean isGatewayDevice) throws BusinessException;

    /**
     * Unlike getDevice, this declares BusinessException, so a caller that switches between the two
     * must add handling for it.
     */
    DHDevice fetchDevice(String deviceId) throws BusinessException;

    /**
     * Fetches one device's details from the cloud in the background and refreshes the home and
     * basic-info caches; the callback then runs on the main thread with the fetched info, or
     * onFail with the error code.
     */
    void fetchDeviceInfo(String productId, String deviceId, Callback<Object> callback);

    /**
     * Despite the parameter name, the reply goes to an Android Handler, not to the dispatch
     * Callback that fetchDeviceInfo uses.
     */
    void requestDeviceInfo(String deviceId, Handler callback);

    /**
     * Takes an action string plus both the device id and the product id, the same pair that
     * identifies an entry in queryIot and getIot.
     */
    void notifyDeviceAction(String action, String deviceId, String productId);

    /**
     * Reads the IoT entry from storage and caches it.
     */
    DHIot queryIot(String deviceId, String productId);

    /**
     * The cached IoT entry (a copy), or null; queryIot reads storage instead.
     */
    DHIot getIot(String deviceId, String productId);

    /**
     * Needs a unique id on top of the device and product id pair used by getIot, and declares
     * BusinessException.
     */
    DHIot getIotDevice(String deviceId, String productId, String uniqueId) throws BusinessException;

    void updateIotDeviceName(String deviceId, String dhIotId, String name);

    /**
     * Blanks the device's stored login password (kept per device in preferences), after the device
     * is deleted or its password changed.
     */
    void clearDeviceData(String deviceId);

    void removeIots(List<String> deviceIds, List<String> iotKeys);

    /**
     * The electric readings and the report time are all passed as strings, so nothing in this
     * signature checks their format.
     */
    void updateElectric(String deviceId, String electricType, String electric, String alkElec, String litElec, String reportTime);

    void updateChannelsElectric(String deviceId, List<DeviceEletricInfo> electrics);

    void updateChannelsWifiState(String deviceId, List<WifiStateInfo> wifiStateInfoList);

    void updateWifiState(String deviceId, String wifiLinkEnable, String wifiSsId, String wifiIntensity);

    /**
     * Reads one channel by device id and channel id; getChannels returns the list for the whole
     * device.
     */
    DHChannel getChannel(String deviceId, String dhChannelId);

    DHChannelExtra getChannelExtra(String deviceId, String channelId);

    List<DHChannel> getChannels(String deviceId);

    /**
     * The group id is a long here, as in loadDataInfos, listIdsSince and removeGroupIds, while
     * updateGroupDevices takes the group object itself.
     */
    void saveGroupChannels(List<DHChannel> channels, long groupId);

    void removeDeviceChannel(String deviceId, String apId);

    void updateChannelsState(String deviceId, String status);

    void updateDeviceAlias(String deviceId, String channelId);

    /**
     * The type is an int here, while getDevicesByType filters by a string type.
     */
    void setDeviceType(String deviceId, int deviceType);

    void updateApName(String deviceId, String apId, String apName);

    void updateGroups(List<DHGroup> groups);

    void setChannelShareState(String deviceId, String channelId, String shareToOthers);

    void updateChannelStatus(String deviceId, String channelId, String status);

    void setChannelRemindStatus(String deviceId, String channelId, String remindStatus);

    void updateChannelCover(String deviceId, String channelId, String picType, String picUrl);

    /**
     * Returns group objects; listGroupIds returns only their long ids.
     */
    List<DHGroup> getGroupList();

    void removeGroupIds(List<Long> groupIds);

    void onUpgradeSuccess(String deviceId);

    void setVasRight(String deviceId, String channelId, VasRight vasRight);

    void setDeviceUpgradeState(String deviceId, boolean canBeUpgrade, String version);

    DHDeviceExtra getDeviceExtra(String deviceId);

    void updateApEnable(String deviceId, String apId, String apEnable);

    void updateEncryptMode(String deviceId, String encryptMode);

    void updateChannelName(String deviceId, String channelId, String channelName);

    void setDeviceMark(String deviceId, String apId, boolean shareToOthers);

    void setDeviceIndex(String deviceId, String channelId, int deviceIndex);

    /**
     * Takes a long group id and returns string ids.
     */
    List<String> listIdsSince(long groupId);

    List<Long> listGroupIds();

    void updateChannelWifiState(String deviceId, String channelId, String wifiLinkEnable, String name, String strength);

    void saveGroups(List<DHGroup> groups);

    void updateCameraStatus(String deviceId, String channelId, String cameraStatus);

    void removeIotDevice(String deviceId, String productId);

    /**
     * A synchronous read that declares no exception, unlike fetchDevice.
     */
    DHDevice getDevice(String deviceId);

    List<DHDevice> getDeviceList();

    List<DHDevice> getDevicesByType(String deviceType);

    List<DHDevice> queryDevices(String key);

    /**
     * Changes the password alone; updateDevice takes the password together with a key.
     */
    void updateDevicePassword(String deviceId, String password);

    void updateDevice(String deviceId, String password, String key);

    void saveDeviceDetail(DHDevice device);

    List<DHAp> getApList(String deviceId);

    DHAp getAp(String deviceId, String apId);

    void addAp(DHAp ap);

    void updateApsStatus(String deviceId, String apStatus);

    void updateApStatus(String deviceId, String apId, String apStatus);

    void updateChannelOverturnStatus(String deviceId, String channelId, String value);

    void updatePowerState(String deviceId, String powerStatus);

    void setApUpgradeState(String deviceId, String apId, boolean canBeUpgrade);

    void setDeviceTlsEnable(String deviceId, boolean tlsEnable);

    /**
     * Takes the same upgrade flag as setApUpgradeState, together with an access point version
     * string.
     */
    void setDeviceOption(String deviceId, String apId, boolean canBeUpgrade, String apVersion);

    /** Opens the device's settings screen on its cloud storage part. */
    void openCloudSettings(String deviceId, String deviceName, String channelName, String from);

    /** Opens the device's settings screen. */
    void openDeviceOption(String deviceId, String productType, String from);

    void updateApDoorStatus(String deviceId, String apId, String doorlock);

    void updateApSignal(String devId, String apId, String sigIntensity);

    void updateApElectric(String deviceId, String apId, String electric);

    void updateDoorStatus(String deviceId, String objectType, String state);

    void updateSdcardStatus(String deviceId, String sdcardStatus);

    void removeDeviceTag(String deviceId, String apId);

    void updateDeviceName(String deviceId, String deviceCustomName);

    void savePanoPictureUrl(String deviceId, String value);

    void updateSceneMode(String deviceId, String sceneMode);

    void updateDeviceStatus(String deviceId, String status);

    void updateShareFunctions(String deviceId, String shareFunctions);

    void updateChannelElectric(String deviceId, String channelId, String electricType, String electric, String alkElec, String litElec, String reportTime);

    void checkDevice(String deviceId, String value);

    /**
     * flush, reset and clearAll take no arguments, so none of them can be scoped to a single
     * device.
     */
    void flush();

    void reset();

    List<DHIot> listIots();

    void clearAll();

    void updateNetworkSignal(String deviceId, DHNetworkSignal networkSignal);

    /**
     * The added and removed lists hold BaseDeviceLite objects, and previousGroupIds maps string
     * keys to long values, matching the long group ids used elsewhere in this interface.
     */
    void updateGroupDevices(DHGroup group, List<BaseDeviceLite> addedDevices, List<BaseDeviceLite> removedDevices, Map<String, Long> previousGroupIds);

    void removeDevice(String deviceId);

    /**
     * Takes a channel id as well as the device id, unlike removeDevice, which takes only the
     * device id.
     */
    void clearDeviceCache(String deviceId, String channelId);

    /**
     * Returns extras for every cached device, while getDeviceExtra returns the extra for one
     * device.
     */
    List<DHDeviceExtra> listDeviceExtras();
}
