/*
 * Opens the device-share scan-code screen through ARouter, passing the device id, the product id,
 * the chosen share functions and the Bluetooth flag as extras. A null parameter is rejected;
 * otherwise success is reported right after navigation is requested, without waiting for the
 * screen.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.devicemodule.devicemanager.dispatch.param.DeviceShareFunctionParam;

/**
 * @Description:设备分享功能
 */
public class DeviceShareScanCodeExecute extends AbstractActionHandler<DeviceShareFunctionParam> {

    @Override
    public void execute(Activity activity, ResultConsumer callback, DeviceShareFunctionParam deviceShareFunctionParam) {
        if (deviceShareFunctionParam == null) {
            failRejected(callback);
            return;
        }
        Postcard postcard = ARouter.getInstance().build("/DHDeviceModule/activity/DeviceShareScanCodeActivity");
        postcard.withString("DEVICE_SNCODE", deviceShareFunctionParam.deviceId)
                .withString("product_id", deviceShareFunctionParam.productId)
                .withSerializable("DEVICE_SHARE_CODE_FUNCTION", deviceShareFunctionParam.functions)
                .withBoolean("isDeviceBluetooth", deviceShareFunctionParam.isDeviceBluetooth)
                .navigation(activity);
        succeed(callback);
    }
}
