/*
 * Opens the device detail page through the navigation API. It passes a Bundle with product_id and
 * device_id, and channel_id only when a real channel is given.
 */
package com.lc.lib.home.action;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.protocol.param.HomeDeviceBaseParam;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class OpenDeviceDetailAction extends AbstractActionHandler<HomeDeviceBaseParam> {
    @Override
    public void execute(Activity activity, ResultConsumer consumer, HomeDeviceBaseParam params) {
        if (params == null) {
            failRejected(consumer);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("product_id", params.getProductId());
        bundle.putString("device_id", params.deviceId);
        // channel_id is left out for null, empty or "-1" in any case. So "0" is sent, but "-1" is
        // not.
        if (!TextUtils.isEmpty(params.channelId) && !"-1".equalsIgnoreCase(params.channelId)) {
            bundle.putString("channel_id", params.channelId);
        }
        ProviderRouter.getActivityNavigationApi().openDeviceDetail(activity, bundle);
        succeed(consumer);
    }
}
