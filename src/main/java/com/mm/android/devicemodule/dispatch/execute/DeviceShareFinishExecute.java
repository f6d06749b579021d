/*
 * Finishes the device-share QR-code flow. It posts the chosen share functions, wrapped in a
 * StringHolder, on the default EventBus, closes the calling activity when present, and reports
 * success. A null parameter is rejected before anything is posted.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.devicemodule.devicemanager.dispatch.param.DeviceShareFunctionParam;
import com.mm.android.mobilecommon.eventbus.event.StringHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:设备分享二维码页面的操作
 */
public class DeviceShareFinishExecute extends AbstractActionHandler<DeviceShareFunctionParam> {

    @Override
    public void execute(Activity activity, ResultConsumer callback, DeviceShareFunctionParam deviceShareFunctionParam) {
        if (deviceShareFunctionParam == null) {
            failRejected(callback);
            return;
        }
        EventBus.getDefault().post(new StringHolder(deviceShareFunctionParam.functions));
        if(activity != null){
            activity.finish();
        }
        succeed(callback);
    }
}
