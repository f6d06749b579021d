/*
 * Opens device playback for an AI region motion action. A null parameter is rejected. Otherwise
 * the device, channel and product ids go into a Bundle with the play type "human", the Bundle is
 * handed to the playback router, and success is reported after that call.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.os.Bundle;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.devicemodule.devicemanager.dispatch.param.DeviceAiRegionMotionParam;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

public class AiRegionMotionExecute extends AbstractActionHandler<DeviceAiRegionMotionParam> {
    @Override
    public void execute(Activity context, ResultConsumer resultConsumer, DeviceAiRegionMotionParam param) {
        if (param == null) {
            failRejected(resultConsumer);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("device_id", param.getDeviceId());
        bundle.putString("channel_id", param.getChannelId());
        bundle.putString("productId", param.getProductId());
        // The play type here is a fixed string value, while the region-remind handler sends a
        // boolean IS_REMIND_REGION flag instead.
        bundle.putString("remindRegionPlayType", "human");
        PlaybackRouter router = ProviderRouter.getPlaybackRouter();
        // Without a playback router, the method returns before navigating and before reporting
        // anything to the consumer.
        if (router == null) {
            return;
        }
        router.gotoPlaybackWithBundle(context, bundle, 123);
        succeed(resultConsumer);
    }
}
