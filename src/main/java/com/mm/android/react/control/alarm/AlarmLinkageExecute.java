/*
 * Opens the alarm peripheral message screen through ARouter, forwarding the identifiers from an
 * AlarmLinkageInfo as string extras. Unlike most handlers here, it does not call the base execute
 * and reports nothing to the callback; a null activity is only logged.
 */
package com.mm.android.react.control.alarm;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.AlarmLinkageInfo;

public class AlarmLinkageExecute extends AbstractActionHandler<AlarmLinkageInfo> {

    @Override
    public void execute(Activity activity, ResultConsumer CallbackArgs, AlarmLinkageInfo data) {

        if (activity == null) {
            LogUtils.log("29217", "doExecute(AlarmLinkageExecute.java:22)------->>Activity is null");
            return;
        }
        // Fields map across as follows: apid becomes device_id, aid ALARM_ID, appid product_id,
        // while productId and deviceId go out as the parent product and parent device.
        ARouter.getInstance()
                .build("/MessageModule/activity/AlarmPeripheralMessageActivity")
                .withString("device_id", data.apid)
                .withString("ALARM_ID", data.aid)
                .withString("product_id",data.appid)
                .withString("MUTE_REF_ID",data.muteRefId)
                .withString("parent_product_id",data.productId)
                .withString("parent_device_id",data.deviceId)
                .navigation(activity);

    }


}
