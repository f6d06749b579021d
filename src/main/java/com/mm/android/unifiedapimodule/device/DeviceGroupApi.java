package com.mm.android.unifiedapimodule.device;

import android.os.Handler;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.ChannelRequest;
import com.mm.android.mobilecommon.entity.CollectionPointInfo;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Group, channel, linkage and collection point operations; nearly all are asynchronous and report
 * through a Handler.
 */
public interface DeviceGroupApi extends IProvider {

    /**
     * Takes a device freshly fetched from the cloud into the device-network side's cache (login
     * and ability state), after the device cache has stored it.
     */
    void updateDeviceCache(DHDevice device);


    void clearGroup(String groupId, Handler handler);

    void deleteGroup(String groupId, Handler handler);

    void enableGroup(String groupId, Handler handler);

    void addChannelsToGroup(String groupId, int type, ArrayList<String> channelIds, Handler handler);

    void removeGroupMembers(String groupId, List<String> memberIds, Handler handler);

    void addChannelsToPlan(String deviceId, String planId, List<String> channelIds, Handler handler);

    void setGroupName(String groupId, String value, String extra, Handler handler);

    void resetChannel(String deviceId, String channelId, Handler handler);

    void updateChannelInfo(String deviceId, String channelId, String value, Handler handler);

    void deleteChannel(String deviceId, String channelId, Handler handler);

    void setChannelStream(String deviceId, int value, Handler handler);

    void setChannelOrder(String deviceId, int value, Handler handler);

    void setGroupChannels(String groupId, List<String> channelIds, Handler handler);

    /**
     * Takes no Handler, so the caller gets no result message from this call.
     */
    void setChannelVisible(String deviceId, String channelId, boolean visible);

    void renameChannel(String deviceId, String name, Handler handler);

    void loadGroupDetail(String groupId, Handler handler);

    /** Puts IoT devices of one product in an area (its time zone and summer time); what=1 once set. */
    void bindAreaForBatch(String productId, List<String> deviceIds, String areaName, Handler handler);

    /** Puts one IoT device in an area (its time zone and summer time); what=1 once set. */
    void bindDeviceArea(String productId, String deviceId, String areaName, Handler handler);

    void createCollectionPoint(String deviceId, String channelId, String value, String extra, Handler handler);

    void updateCollectionPoint(String deviceId, String value, Handler handler);

    void moveChannelToGroup(String deviceId, String channelId, String groupId, Handler handler);

    void fetchCollectionPoints(String deviceId, Handler handler);

    void fetchLinkages(String deviceId, Handler handler);

    void updateLinkage(String deviceId, String channelId, LinkageInfo linkageInfo, Handler handler);

    void createLinkage(String deviceId, String channelId, Handler handler);

    void deleteLinkage(String deviceId, String channelId, Handler handler);

    void updateCollectionPointInfo(String deviceId, int index, CollectionPointInfo pointInfo, Handler handler);

    void setChannelLimit(String deviceId, int value, Handler handler);

    void queryChannelInfo(String deviceId, String channelId, Handler handler);

    void setChannelStreamInfo(String deviceId, int value, String first, String second, Handler handler);

    void setChannelFlags(String deviceId, boolean firstFlag, boolean secondFlag, Handler handler);

    void queryGroupMembers(String groupId, String value, Handler handler);

    void setChannelEnabled(String deviceId, String channelId, boolean enabled, Handler handler);

    /**
     * Takes no Handler either; the time window is passed as two strings and the repeat flag as a
     * boolean.
     */
    void configureChannelRecord(String deviceId, int channelIndex, int type, int value, boolean enabled, String startTime, String endTime, boolean repeat);

    void queryChannelStatus(String deviceId, String channelId, Handler handler);

    void updateChannelConfig(String deviceId, String channelId, String value, Handler handler);

    void setChannelParam(String deviceId, int index, String value, Handler handler);

    void setChannelPolicy(String deviceId, int value, boolean firstFlag, boolean secondFlag, Handler handler);

    void updateChannelSchedule(String deviceId, String channelId, String value, Handler handler);

    void setChannelOption(String deviceId, String channelId, String value, boolean enabled, Handler handler);

    /**
     * This method and the next two share one signature, so an argument list alone cannot tell
     * which one a caller meant.
     */
    void updateGroupIndexes(String deviceId, String channelId, List<Integer> indexes, String value, Handler handler);

    void updateChannelIndexes(String deviceId, String channelId, List<Integer> indexes, String value, Handler handler);

    void setChannelIndexes(String deviceId, String channelId, List<Integer> indexes, String value, Handler handler);

    void updateGroupMembers(String groupId, String value, List<String> addedIds, List<String> removedIds, Handler handler);

    void setChannelMode(String deviceId, String channelId, String mode, boolean enabled, Handler handler);

    void setChannelIndex(String deviceId, int index, Handler handler);

    void saveLinkage(String deviceId, String channelId, LinkageInfo linkageInfo, Handler handler);

    void setGroupMembersWithName(String groupId, List<String> memberIds, String name, Handler handler);

    void refreshGroup(String groupId, Handler handler);

    /**
     * The only method here that takes request beans instead of a device id.
     */
    void saveChannelList(List<ChannelRequest.ChannelBean> channels, Handler handler);

    void createChannelGroup(String deviceId, String channelId, String name, String extra, Handler handler);

    void assignChannelsToGroup(String deviceId, String groupId, List<String> channelIds, Handler handler);

    void setChannelPosition(String deviceId, String channelId, double x, double y, double z, Handler handler);

    /** Deletes the named collection points of a channel; replies 1 with a Boolean. */
    void deleteCollectionPoints(String deviceId, int channel, List<String> names, Handler handler);

    /** Renames one collection point of a channel; replies 1 with a Boolean. */
    void renameCollectionPoint(String deviceId, int channel, String oldName, String newName, Handler handler);

    void applyLinkage(String deviceId, String channelId, LinkageInfo linkageInfo, Handler handler);

    void queryLinkageInfo(String deviceId, String channelId, Handler handler);

    /**
     * Synchronous, and throws BusinessException, so callers must handle the failure directly and
     * not wait for a Handler message.
     */
    List<DHDevice> listAllDevices() throws BusinessException;

    /** Queries the device's current info from the device; replies through the handler. */
    void queryDeviceInfo(String deviceId, boolean fromDevice, Handler handler);

    /** Whether the device can silence a sounding alarm. */
    boolean isAlarmMuteSupported(DHDevice device);

    /** Silences the IoT alarm given by its reference id; replies through the handler. */
    void muteIotAlarm(String productId, String deviceId, String refId, Handler handler);

    /** Turns the alarm sound of a channel on or off; replies through the handler. */
    void setAlarmAudio(String deviceId, String channelId, boolean enable, Handler handler);

    /** Queries the storage card capacity of the device; replies through the handler. */
    void getStorageCapacity(String deviceId, Handler handler);

    /**
     * Queries whether the device abilities and the channel's abilities are switched on; replies
     * with an AbilityStatusInfo through the handler.
     */
    void getAbilityStatus(String deviceId, String channelId, List<String> deviceAbilities, List<String> channelAbilities, Handler handler);

    /** Switches one ability of the channel on or off; replies with the result through the handler. */
    void setChannelAbilityStatus(String deviceId, String channelId, String ability, boolean enable, Handler handler);

    /** Switches one ability of the device on or off; replies with the result through the handler. */
    void setDeviceAbilityStatus(String deviceId, String ability, boolean enable, Handler handler);

    /** The picture of a device model in the phone's language; message 1 carries the image address. */
    void queryDeviceImageUrl(String deviceModelName, String imageType, Handler handler);
}
