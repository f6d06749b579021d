/*
 * Opens the live video page for a device channel. It passes a defaulted channel id, 0 and the
 * shared homeDeviceStatusIcon value.
 */
package com.lc.lib.home.action;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.protocol.param.HomeDeviceBaseParam;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class OpenDeviceVideoAction extends AbstractActionHandler<HomeDeviceBaseParam> {
    @Override
    public void execute(Activity activity, ResultConsumer consumer, HomeDeviceBaseParam params) {
        if (params == null) {
            failRejected(consumer);
            return;
        }
        // A null or empty channel id becomes "-1" before the call, e.g. "" gives "-1".
        String channelId = TextUtils.isEmpty(params.channelId) ? "-1" : params.channelId;
        ProviderRouter.getActivityNavigationApi().openDeviceVideo(activity, params.getProductId(), params.deviceId, channelId, 0, CommonConstants.homeDeviceStatusIcon);
        succeed(consumer);
    }
}
