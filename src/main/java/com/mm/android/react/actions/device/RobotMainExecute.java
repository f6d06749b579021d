/*
 * Opens the main activity through ARouter with the device and product IDs from the payload. The
 * base handler's execute runs first. A null payload is then rejected, and a null activity only
 * logs and returns.
 */
package com.mm.android.react.actions.device;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;

public class RobotMainExecute extends AbstractActionHandler<DeviceBasePara> {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, DeviceBasePara resultInfo) {
        // Runs before the checks below, even for a null payload.
        super.execute(activity, resultConsumer, resultInfo);
        if (resultInfo == null) {
            failRejected(resultConsumer);
        } else {
            if (activity == null) {
                LogUtils.debug("303828", "doExecute------->>Activity is null");
                return;
            } else {
                // The device and product IDs travel as the device_id and product_id string extras.
                ARouter.getInstance().build("/app/activity/MainActivity")
                        .withString("device_id", resultInfo.getDeviceId())
                        .withString("product_id", resultInfo.getProductId())
                        .navigation(activity);
            }
        }
    }
}
