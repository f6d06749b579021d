package com.mm.android.devicedatamodule.api;

import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHChannelExtra;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;

import java.util.List;

/**
 * Local store of channels, addressed by device id plus channel id.
 */
public interface ChannelDataSource {

    DHChannel getChannel(String deviceId, String acmsDeviceId);

    DHChannelExtra getChannelExtra(String deviceId, String channelId);

    void saveChannels(final List<DHChannel> channels);

    /**
     * Saves a device's channels under the given group id.
     */
    void saveChannelsOfDevice(final List<DHChannel> channels, long groupId);

    void updateChannelSetting(String deviceId, String channelId, String key, String value, String factoryName);

    void updateChannelStatus(String deviceId, String channelId, String status);

    void updateChannelVas(String deviceId, String channelId, VasRight vasRight);

    void updateChannelAbility(String deviceId, String channelId, String abilityName, String ability);

    void saveChannel(String deviceId, String channelId, String name, String remoteName, String vasFlg, String preSet);

    void updateChannelIndex(String deviceId, String channelId, int index);

    void updateChannelName(String deviceId, String channelId, String name);

    void updateChannelState(String deviceId, String channelId, String state);

    void updateChannelAlarm(String deviceId, String channelId, String alarmName);

    /**
     * Takes the whole order of a device's channels as one encoded string.
     */
    void updateChannelOrder(String deviceId, String orderInfo);

    void updateChannelField(String deviceId, String channelId, String params);

    void updateChannelRemark(String deviceId, String channelId,String remark);

    void deleteChannel(String deviceId, String channelId);

    void clearChannels(String deviceId);

    void updateChannelWifi(String deviceId, List<WifiStateInfo> resultWifi);

    void updateChannelPreset(String deviceId, String channelId, String presetInfo);

    void updateChannelEletric(String deviceId, List<DeviceEletricInfo> deviceEletricList);

    List<DHChannel> getChannels(String deviceId);

    void deleteChannelsOfDevice(String deviceId);

    void clearAllChannels();

    void reset();
}
