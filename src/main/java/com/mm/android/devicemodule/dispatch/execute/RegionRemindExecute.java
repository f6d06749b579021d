/*
 * Opens device playback with the remind region enabled. A null parameter is rejected. Otherwise
 * the device, channel and product ids plus IS_REMIND_REGION=true go into a Bundle for the playback
 * router, and success is reported once navigation has been requested.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.os.Bundle;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

/**
 * Opens playback with the remind region enabled.
 */
public class RegionRemindExecute extends AbstractActionHandler<DeviceBasePara> {

    @Override
    public void execute(Activity context, ResultConsumer resultConsumer, DeviceBasePara param) {
        if (param == null) {
            failRejected(resultConsumer);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("device_id", param.getDeviceId());
        bundle.putString("channel_id", param.getChannelId());
        bundle.putString("productId", param.getProductId());
        bundle.putBoolean("IS_REMIND_REGION", true);
        PlaybackRouter router = ProviderRouter.getPlaybackRouter();
        // With no playback router, the method returns before navigating and before reporting
        // anything to the consumer.
        if (router == null) {
            return;
        }
        router.gotoPlaybackWithBundle(context, bundle,123);
        succeed(resultConsumer);

    }
}
