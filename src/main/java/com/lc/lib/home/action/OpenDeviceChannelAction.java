/*
 * Opens the channel list page for a device, passing the product id, device id, a defaulted channel
 * id and 0 as the last argument.
 */
package com.lc.lib.home.action;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.protocol.param.HomeDeviceBaseParam;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class OpenDeviceChannelAction extends AbstractActionHandler<HomeDeviceBaseParam> {
    @Override
    public void execute(Activity activity, ResultConsumer consumer, HomeDeviceBaseParam params) {
        if (params == null) {
            failRejected(consumer);
            return;
        }
        // A null or empty channel id is sent as "-1", e.g. "" becomes "-1" while "3" stays "3".
        String channelId = TextUtils.isEmpty(params.channelId) ? "-1" : params.channelId;
        ProviderRouter.getActivityNavigationApi().openChannelList(activity, params.getProductId(), params.deviceId, channelId, 0);
        succeed(consumer);
    }
}
