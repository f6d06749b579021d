/*
 * Declares the storage contract for DHChannel records. Channels can be cleared all at once or per
 * device, removed one at a time, read singly or as all channels of a device, read as a
 * DHChannelExtra, and saved as lists. Most methods update one set of fields on a stored channel,
 * addressed by a device id and usually a second channel or link id. A few take per-device lists of
 * electricity or Wi-Fi state, or a VasRight.
 */
package com.mm.android.devicedatamodule.api;

import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHChannelExtra;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;

import java.util.List;

public interface ChannelDataSource {

    void clearAllChannels();

    void deleteChannelsOfDevice(String deviceId);

    void clearChannels(String deviceId);

    void removeChannel(String deviceId, String linkId);

    void updateChannelEletric(String deviceId, List<DeviceEletricInfo> wifiStateInfoList);

    void updateChannelRemindStatus(String deviceId, String power, String stewardStatus);

    void updateChannelsStatus(String s, String s1);

    DHChannel getChannel(String deviceId, String s);

    void updateCameraStatus(String s, String s1, String s2);

    void updateChannelSetting(String deviceId, String power, String deployMode, String pannelTime, String status);

    /**
     * Unlike saveChannels, this bulk save also carries a long versionCode alongside the channel
     * list.
     */
    void saveGroupChannels(List<DHChannel> channelInfos, long versionCode);

    void updateChannelVersion(String deviceId, String s1, String s2);

    void reset();

    List<DHChannel> getChannels(String deviceId);

    void updateChannelElectric(String deviceId, String security, String cameraId, String roomId, String securityStatus, String channelName);

    void updateChannelWifi(String s, List<WifiStateInfo> s1);

    void updateChannelCover(String s, String s1, String s2, String s3);

    void updateChannelIndex(String deviceId, String channelId, int index);

    void updateChannelName(String deviceId, String linkId, String name);

    void updateChannelState(String deviceId, String channelId, String state);

    void updateChannelShareToOthers(String deviceId, String linkId, String time);

    void updateChannelVas(String deviceId, String channelId, VasRight vasRights);

    void updateChannelShareFunctions(String deviceId, String linkId, String position);

    DHChannelExtra getChannelExtra(String deviceId, String channelId);

    void saveChannels(List<DHChannel> channels);
}
