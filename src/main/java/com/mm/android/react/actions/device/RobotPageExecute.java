/*
 * Opens the robot add page for the product and device in a DeviceBasePara, through the robot
 * navigator. A null parameter rejects the callback; a null activity is logged and the request ends
 * without a result.
 */
package com.mm.android.react.actions.device;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class RobotPageExecute extends AbstractActionHandler<DeviceBasePara> {
    @Override
    public void execute(Activity activity, ResultConsumer callbackArgs, DeviceBasePara param) {
        super.execute(activity, callbackArgs, param);
        if (param == null) {
            failRejected(callbackArgs);
            return;
        }

        // Only the null-activity case is logged; a null parameter is reported through the callback
        // instead.
        if (activity == null) {
            LogUtils.log("303828", "doExecute------->>Activity is null");
            return;
        }
        ProviderRouter.getRobotNavigator().gotoRobotAddPage(
                activity,
                param.getProductId(),
                param.getDeviceId()
        );
    }
}
