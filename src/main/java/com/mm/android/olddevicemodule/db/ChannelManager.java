/*
 * Lazily created singleton that reads and renames device channels through the DeviceManagerApi
 * fetched from ProviderRouter when the instance is built. Each DHChannel result is turned into a
 * local Channel by DeviceConverter, and channel numbers go to the API as decimal strings.
 * clearInstance drops the shared instance, so the next getInstance call builds a new one with a
 * freshly fetched API.
 */
package com.mm.android.olddevicemodule.db;

import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.olddevicemodule.share.utils.DeviceConverter;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device.DeviceManagerApi;

import java.util.ArrayList;
import java.util.List;

public class ChannelManager {
    private DeviceManagerApi channelApi;
    private static volatile ChannelManager instance;

    private ChannelManager() {
        super();
        channelApi = ProviderRouter.getDeviceManagerApi();
    }

    /**
     * Double-checked locking on the class; the volatile field makes a fully built instance visible
     * to other threads once assigned.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取通道
     */
    public Channel getChannel(String deviceId, int channelNo) {
        return DeviceConverter.toChannel(channelApi.getChannel(deviceId, String.valueOf(channelNo)));
    }

    /**
     * 获取通道名字
     */
    public String getChannelName(String deviceId, int channelNo) {
        // A null Channel from the converter gives "", but a channel whose name is null still
        // returns null.
        Channel channel = DeviceConverter.toChannel(channelApi.getChannel(deviceId, String.valueOf(channelNo)));
        return null == channel ? "" : channel.getName();
    }

    /**
     * 更新通道
     */
    public void updateChannel(String channelName, String deviceId, int channelNo) {
        channelApi.updateChannelName(deviceId, String.valueOf(channelNo), channelName);
    }

    public void clearInstance() {
        instance = null;
    }

    public List<Channel> getChannels(String deviceId) {
        List<Channel> channels = new ArrayList<Channel>();
        List<DHChannel> list = channelApi.getChannels(deviceId);
        // A null or empty API result yields an empty, mutable list rather than null.
        if(list == null || list.isEmpty()) return channels;
        for(DHChannel dhChannel : list) {
            Channel channel = DeviceConverter.toChannel(dhChannel);
            channels.add(channel);
        }
        return channels;
    }
}
