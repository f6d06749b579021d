/*
 * Opens alarm messages for a device, choosing the target by the kind of its home device cache
 * entry. IoT devices go to the RN settings module. Devices the filter marks as Hy open
 * AlarmMessageActivity through ARouter with child id "-1" and the device name. Other devices open
 * the same activity with the real channel id and product id when upgrade support is on; otherwise
 * they go to the media provider's alarm message player for the channel UUID.
 */
package com.lc.lib.home.action;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.entity.HomeChannelInfo;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.filter.DeviceFilterKt;
import com.lc.lib.helper.HomeListHelper;
import com.lc.lib.protocol.param.HomeDeviceBaseParam;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

/**
 *  功能 : 打开报警消息页面
 */
public class ShowAlarmMessageAction extends AbstractActionHandler<HomeDeviceBaseParam> {
    @Override
    public void execute(final Activity activity, final ResultConsumer consumer, final HomeDeviceBaseParam params) {
        HomeDeviceCacheManager homeDeviceCacheManager = HomeDeviceCacheManager.INSTANCE;
        // Looked up with group id -1. The entry decides which of the branches below runs.
        HomeDeviceInfo homeDeviceInfo = homeDeviceCacheManager.findDeviceInfo(-1, params.getProductId(), params.deviceId);

        if (DeviceFilterKt.isIot(homeDeviceInfo)) {
            HomeListHelper.openRnSettingModule(activity, homeDeviceInfo, params.channelId);
        } else {
            if (DeviceFilterKt.isHy(homeDeviceInfo)) {
                Bundle bundle = new Bundle();
                bundle.putString("childId", "-1");
                bundle.putString("deviceId", params.deviceId);
                // A missing cache entry gives an empty name instead of a null.
                String deviceName = homeDeviceInfo != null ? homeDeviceInfo.getName() : "";
                bundle.putString("CHANNEL_NAME", deviceName);
                ARouter.getInstance().build("/MessageModule/activity/AlarmMessageActivity").with(bundle)
                        .navigation(activity);
            } else {
                if (HomeListHelper.isUpgradeSupported()) {
                    // The channel entry is needed only to build the name for a multi-channel
                    // device.
                    HomeChannelInfo channelInfo = homeDeviceCacheManager.getChannelInfo(params.getProductId(), params.deviceId, params.channelId);

                    Bundle bundle = new Bundle();
                    bundle.putString("childId", params.channelId);
                    bundle.putString("deviceId", params.deviceId);
                    bundle.putString("productId", params.getProductId());
                    String deviceName="";
                    if (homeDeviceInfo != null) {
                        // Multi-channel devices show "device-channel", e.g. "Gate-Cam 1". A
                        // missing channel entry leaves "Gate-". Single-channel devices show the
                        // device name alone.
                        if (DeviceFilterKt.isMultiChannel(homeDeviceInfo)) {
                            deviceName = homeDeviceInfo.getName() + "-" + ((channelInfo != null) ? channelInfo.getChannelName() : "");
                        } else {
                            deviceName = homeDeviceInfo.getName();
                        }
                    }
                    bundle.putString("CHANNEL_NAME", deviceName);
                    ARouter.getInstance().build("/MessageModule/activity/AlarmMessageActivity").with(bundle)
                            .navigation(activity);
                } else {
                    PlaybackRouter playbackRouter = ProviderRouter.getLcIoTMediaProvider();
                    // Without a media provider the action ends here with nothing opened.
                    if (playbackRouter == null) {
                        return;
                    }
                    String channelId = playbackRouter.getChannelUuid(params.deviceId, params.channelId, params.getProductId());
                    playbackRouter.gotoAlarmMessagePlay(channelId, null);
                }
            }
        }
    }
}
