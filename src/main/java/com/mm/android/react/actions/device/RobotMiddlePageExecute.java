/*
 * Replaces the current screen with the robot main page. After the usual null checks it navigates
 * to the main page for the request's product and device, then finishes the calling activity so
 * that the calling screen is closed behind the new page.
 */
package com.mm.android.react.actions.device;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class RobotMiddlePageExecute extends AbstractActionHandler<DeviceBasePara> {
    @Override
    public void execute(Activity activity, ResultConsumer callbackArgs, DeviceBasePara param) {
        super.execute(activity, callbackArgs, param);
        if (param == null) {
            failRejected(callbackArgs);
            return;
        }

        if (activity == null) {
            LogUtils.log("303828", "doExecute(RobotMiddlePageExecute.java:30)------->>Activity is null");
            return;
        }
        ProviderRouter.getRobotNavigator().gotoRobotMainPage(
                activity,
                param.getProductId(),
                param.getDeviceId(),
                ""
        );
        // Guarded so that finish is not requested again on an activity that is already closing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
