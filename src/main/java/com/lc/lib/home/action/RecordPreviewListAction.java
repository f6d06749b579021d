/*
 * Collects every cached channel of one device and hands them to the media provider as record
 * preview list arguments. The device is looked up in the default group. When it is not found, the
 * method returns without opening anything.
 */
package com.lc.lib.home.action;

import android.app.Activity;
import android.os.Bundle;

import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.entity.HomeChannelInfo;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.protocol.param.HomeDeviceBaseParam;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import java.util.ArrayList;
import java.util.List;

/**
 *  功能 : 打开设备通道的录像预览列表
 */
public class RecordPreviewListAction extends AbstractActionHandler<HomeDeviceBaseParam> {
    @Override
    public void execute(Activity activity, ResultConsumer consumer, HomeDeviceBaseParam params) {
        if (params == null) {
            failRejected(consumer);
            return;
        }
        final String deviceId = params.deviceId;
        String productId = params.getProductId();

        HomeDeviceCacheManager provider = HomeDeviceCacheManager.INSTANCE;
        // The same default group id is used for the lookup and as the PLAY_GROUP_ALL bundle value.
        long groupId = provider.getDefaultGroupId();
        final HomeDeviceInfo device = provider.findDeviceInfo(groupId, productId, deviceId);
        if (device == null) {
            return;
        }
        List<HomeChannelInfo> channelList = device.getChannelList();

        PlaybackRouter playback = ProviderRouter.getLcIoTMediaProvider();
        ArrayList<String> channelIds = new ArrayList<>();
        for (HomeChannelInfo channel : channelList) {
            // Each entry has the form productId$deviceId$channelId, built from the cached device
            // rather than params. For example, product P1, device D1 and channel 2 give "P1$D1$2".
            channelIds.add(device.getProductId() + "$" + device.getDeviceId() + "$" + channel.getChannelId());
        }
        // Without a media provider the id list is built, but nothing is handed over.
        if (playback != null) {
            Bundle bundle = new Bundle();
            // The list-play flag is set and the play-all flag is cleared. The group id and the
            // channel id list travel with them.
            bundle.putBoolean("IS_RECORD_PREVIEW_LIST_PLAY",true);
            bundle.putBoolean("IS_RECORD_PREVIEW_LIST_PLAY_ALL",false);
            bundle.putLong("IS_RECORD_PREVIEW_LIST_PLAY_GROUP_ALL",groupId);
            bundle.putStringArrayList("RECORD_PREVIEW_NVR_CHANNELS_LIST",channelIds);
            playback.handlePlaybackArgs(bundle);
        }
    }
}
