/*
 * Opens the robot share page for the product and device named in a dispatched DeviceBasePara,
 * through the robot navigator. The parameter is checked first: a null parameter rejects the
 * callback, while a null activity is only logged and the request is dropped.
 */
package com.mm.android.react.actions.device;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class CleanRecordExecute extends AbstractActionHandler<DeviceBasePara> {
    @Override
    public void execute(Activity activity, ResultConsumer callbackArgs, DeviceBasePara param) {
        super.execute(activity, callbackArgs, param);
        // Checked before the activity, so a request with no parameter is rejected even when there
        // is no screen to navigate from.
        if (param == null) {
            failRejected(callbackArgs);
            return;
        }

        if (activity == null) {
            LogUtils.log("303828", "doExecute(CleanRecordExecute.java:30)------->>Activity is null");
            return;
        }
        ProviderRouter.getRobotNavigator().gotoRobotSharePage(
                activity,
                param.getProductId(),
                param.getDeviceId()
        );
    }
}
