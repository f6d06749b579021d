/*
 * Opens the device info page through the media provider. It passes the channel UUID that the
 * provider builds from the device id, channel id and product id.
 */
package com.lc.lib.home.action;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.protocol.param.HomeDeviceBaseParam;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

public class OpenDeviceInfoAction extends AbstractActionHandler<HomeDeviceBaseParam> {
    @Override
    public void execute(Activity activity, ResultConsumer consumer, HomeDeviceBaseParam params) {
        // The activity is checked too, because the info page is opened from it.
        if (params == null || activity == null) {
            failRejected(consumer);
            return;
        }

        PlaybackRouter playback = ProviderRouter.getLcIoTMediaProvider();
        String channelId = playback.getChannelUuid(params.deviceId, params.channelId, params.getProductId());
        playback.openDeviceInfo(activity, channelId);
        succeed(consumer);
    }
}
