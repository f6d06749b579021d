/*
 * Opens the device label screen through ARouter for the given device, passing its ids, model and
 * SC value in a Bundle. It then reports success or rejection to the consumer.
 */
package com.mm.android.react.iot.execute;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.IotOpenDeviceLabelParams;

public class IotDeviceLabelOpenExecute extends AbstractActionHandler<IotOpenDeviceLabelParams> {

    @Override
    public void execute(Activity activity, ResultConsumer consumer, IotOpenDeviceLabelParams param) {
        super.execute(activity, consumer, param);

        LogUtils.log("IotOpenDeviceLabelExecute ", "param == " + param.deviceId + " " + param.productId + " ");

        if (TextUtils.isEmpty(param.deviceId) || TextUtils.isEmpty(param.productId)) {
            // A missing deviceId or productId rejects the request, and no screen is opened.
            failRejected(consumer);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("deviceId", param.deviceId);
        bundle.putString("productId", param.productId);
        // A null or empty model is sent as an empty string, so this key always holds a non-null
        // value, while SC is passed on as given and may be null.
        bundle.putString("productModel", TextUtils.isEmpty(param.productModel)? "" : param.productModel);
        bundle.putString("sc_code_param", param.SC);

        ARouter.getInstance().build("/DHDeviceModule/activity/DeviceLabelActivity").with(bundle).navigation(activity);

        succeed(consumer);
    }
}
