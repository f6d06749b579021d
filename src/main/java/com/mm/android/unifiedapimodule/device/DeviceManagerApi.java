package com.mm.android.unifiedapimodule.device;

import android.os.Handler;

import com.lc.btl.lf.bean.DataInfo;
import com.lc.device.model.BaseDeviceLite;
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
 * Local store and query layer for devices, channels, groups, access points and IoT entries; most
 * methods are synchronous.
 */
public interface DeviceManagerApi extends IProvider {

    void reloadDevices();

    /**
     * Asynchronous load; the result is posted to the handler, while reloadDevices takes no
     * handler.
     */
    void loadDevices(Handler handler);

    /**
     * Reports whether device data has been loaded.
     */
    boolean isLoaded();

    void clearAll();

    /**
     * Seven plain strings in a fixed order, so swapped arguments still compile; check the order at
     * call sites.
     */
    void saveDeviceFull(String sn, String deviceType, String configStr, String devId, String devName, String devStatus, String userId);

    /**
     * The argument order differs from saveDeviceFull: userId comes first and the serial comes
     * later.
     */
    void saveDeviceDetail(String userId, String devId, String devName, String deviceType, String snCode, String sipSn);

    void saveDeviceProps(String devId, String key, String value);

    void saveDeviceConfig(String devId, String key, String value);

    void saveDeviceStatus(String devId, String key, String value);

    void saveDeviceRecord(String devId, String chlId, String key, String value);

    void saveDeviceAttrs(String devId, String chlId, String key, String value);

    void saveDeviceField(String devId, String chlId, String key);

    /**
     * The idMap argument maps strings to Long ids, unlike the string ids used elsewhere in this
     * interface.
     */
    void saveGroupDevices(DHGroup group, List<BaseDeviceLite> devices, List<BaseDeviceLite> extraDevices, Map<String, Long> idMap);

    void saveGroups(List<DHGroup> groups);

    void saveAp(DHAp ap);

    void saveElectricInfo(String sn, List<DeviceEletricInfo> infos);

    void removeIot(String uuid);

    void removeGroupIds(List<Long> ids);

    void updateIdLists(List<String> ids, List<String> otherIds);

    void removeDeviceChannel(String sn, String userId);

    List<Long> listIds();

    /**
     * The time is a long value, and this method returns string ids while listIds returns Long ids.
     */
    List<String> listIdsSince(long time);

    List<DHDevice> listDevices();

    List<DHDevice> queryDevices(String key);

    List<DHDevice> filterDevices(String key);

    List<DHChannel> listChannels(String sn);

    List<DHIot> listIots();

    List<DHDeviceExtra> listDeviceExtras();

    List<DHGroup> listGroups();

    List<DHAp> listAps(String sn);

    /**
     * This method and findIot share one signature; only the name tells them apart.
     */
    DHIot getIot(String uuid, String userId);

    DHIot findIot(String uuid, String userId);

    DHDevice getDevice(String id);

    DHDeviceExtra getDeviceExtra(String sn);

    DHChannel getChannel(String sn, String userId);

    DHChannelExtra getChannelExtra(String sn, String userId);

    DHAp getAp(String sn, String apId);

    /**
     * These three calls throw BusinessException, so callers must handle failure directly.
     */
    List<DataInfo> listDataInfo(long time, boolean flag) throws BusinessException;

    DHDevice fetchDevice(String deviceId) throws BusinessException;

    DHIot getIotDevice(String sn, String userId, String apId) throws BusinessException;

    void updateDeviceAccess(String sn, String userId);

    void removeDevice(String sn);

    /**
     * Takes the list as final, which has no effect on callers.
     */
    void updateGroups(final List<DHGroup> groups);

    void setDeviceVisible(String sn, String userId, boolean visible);

    void setDeviceIndex(String sn, String userId, int index);

    void clearDeviceCache(String sn, String userId);

    void updateDeviceTag(String sn, String userId);

    void removeDeviceObject(DHDevice device);

    void setNetworkSignal(String sn, DHNetworkSignal nwInfo);

    void clearDeviceData(String deviceId);

    void setDeviceEnabled(String sn, boolean enabled);

    void updateDeviceAlias(String sn, String alias);

    void updateDeviceGroup(String sn, String groupId);

    void setDeviceMark(String sn, String mark, boolean updated);

    void removeDeviceTag(String sn, String userId);

    void setDeviceOption(String sn, String type, boolean visible, String status);

    void updateDeviceDesc(String sn, String desc);

    void updateDeviceCover(String sn, String url);

    void updateDeviceRemark(String sn, String remark);

    void updateDeviceNote(String sn, String note);

    void updateDeviceLocation(String deviceId, String latitude, String longitude);

    void updateDeviceCapacity(String sn, String deviceId, String capacity);

    void updateDeviceAddress(String sn, String deviceId, String address);

    void updateDeviceSetting(String userId, String sn);

    void setDeviceFlag(String sn, boolean flag, String type);

    void updateDeviceStatus(String sn, String deviceId, String status);

    void updateDeviceTimeout(String sn, String deviceId, String timeout);

    void updateDeviceIp(String sn, String deviceId);

    void setDeviceOwner(String workerId, String sn);

    void updateDeviceToken(String sn, String deviceId, String devToken);

    void updateDeviceProfile(String deviceId, String label, String color);

    void updateDeviceUser(String sn, String deviceId, String ownerId);

    void updateDeviceSecret(String sn, String deviceId, String deviceKey);

    void updateDeviceHost(String sn, String deviceId);

    void updateDeviceModel(String sn, String deviceId);

    void updateDeviceVersion(String sn, String deviceId, String deviceName);

    void updateDeviceSerial(String sn, String deviceId);

    void updateDeviceAttributes(String sn, String deviceId, String serial, String name, String model);

    void updateDeviceSchedule(String sn, String deviceId, String capacity);

    void setDeviceType(String sn, int type);

    void setVasRight(String sn, String deviceId, VasRight right);

    /**
     * The only method in this interface besides loadDevices that reports through a Handler.
     */
    void requestDeviceInfo(String sn, Handler handler);

    void saveDeviceGroup(String userId, String devId, String devName);

    void saveWifiStates(String userId, List<WifiStateInfo> wifiInfo);

    /**
     * The time is a long applied to the whole channel list.
     */
    void saveChannels(List<DHChannel> chlList, long time);
}
