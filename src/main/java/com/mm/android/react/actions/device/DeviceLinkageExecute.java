/*
 * Opens the linkage list screen through ARouter for the device and product in the payload, then
 * reports success. A null activity returns without answering the caller, while a null payload is
 * rejected.
 */
package com.mm.android.react.actions.device;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;

public class DeviceLinkageExecute extends AbstractActionHandler<DeviceBasePara>{

    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, DeviceBasePara resultInfo) {
        if (activity ==null){
            LogUtils.debug("29217","doExecute(DeviceLinkageExecute.java:26)------->>Activity is null");
            return;
        }
        // Null parameters are rejected, so the caller gets an answer.
        if (resultInfo == null){
            failRejected(resultConsumer);
            return;
        }
        // Both IDs are passed in a Bundle under product_id and device_id, and null IDs are passed
        // as null.
        Bundle bundle = new Bundle();
        bundle.putString("product_id", resultInfo.getProductId());
        bundle.putString("device_id", resultInfo.getDeviceId());
        ARouter.getInstance().build("/DHDeviceModule/activity/LinkageListActivity").with(bundle).navigation(activity);
        // Success is sent once navigation is requested, not when the screen opens.
        succeed(resultConsumer);
    }
}
