/*
 * Opens the daily quick-review playback screen for a dispatched action, copying the parameter's
 * product, channel, device, query date and label types into the intent extras under ExtraKeys
 * names.
 */
package com.mm.android.messagemodule.dispatch;

import android.app.Activity;
import android.content.Intent;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.messagemodule.constant.ExtraKeys;
import com.mm.android.messagemodule.ui.mvp.view.security.DailyQuickReviewPlayActivity;
import com.mm.android.react.param.DailyPreviewPara;

public class DailyQuickReviewDispatcher extends AbstractActionHandler<DailyPreviewPara> {

    @Override
    public void execute(Activity caller, ResultConsumer callBack, DailyPreviewPara para) {
        // Success is reported before the null checks, so a null caller or parameter still yields
        // success while no screen opens.
        succeed(callBack);
        if (caller == null || para == null) {
            return;
        }
        Intent intent = new Intent(caller, DailyQuickReviewPlayActivity.class);
        intent.putExtra(ExtraKeys.PRODUCT_ID, para.getProductId());
        intent.putExtra(ExtraKeys.CHANNEL_ID, para.getChannelId());
        intent.putExtra(ExtraKeys.DEVICE_ID, para.getDeviceId());
        intent.putExtra(ExtraKeys.QUERY_DATE, para.getQueryDateString());
        intent.putStringArrayListExtra(ExtraKeys.LABEL_TYPES, para.getLabelTypes());
        caller.startActivity(intent);
    }
}
