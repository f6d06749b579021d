/*
 * Opens the device time zone configuration screen through ARouter, passing the device id, the
 * product id and the automatic daylight saving flag from the request. It skips the base execute
 * and reports nothing to the callback; a null activity is logged and the request dropped.
 */
package com.mm.android.react.control.timezone;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.TimeZoneConfigInfo;

public class TimeZoneConfigExecute extends AbstractActionHandler<TimeZoneConfigInfo> {

    @Override
    public void execute(Activity activity, ResultConsumer callbackArgs, TimeZoneConfigInfo data) {
        if (activity == null) {
            LogUtils.log("225650", "doExecute(DeviceLinkageExecute.java:26)------->>Activity is null");
            return;
        }

        ARouter.getInstance()
                .build("/DeviceModule/activity/TimeZoneConfigActivity")
                .withString("device_id", data.getDeviceId())
                .withString("product_id", data.getProductId())
                .withBoolean("AUTODST", data.isAUTODST())
                .navigation(activity);
    }

}
