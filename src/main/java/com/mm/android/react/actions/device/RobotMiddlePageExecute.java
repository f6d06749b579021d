package com.mm.android.react.actions.device;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ActionCallback;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.RobotMiddleInfo;
import com.mm.android.unifiedapimodule.ModuleProvider;

/**
 * Handler that opens the robot middle page and then closes the calling activity.
 */
public class RobotMiddlePageExecute extends AbstractActionHandler<RobotMiddleInfo> {
    @Override
    public void execute(Activity activity, ActionCallback callbackArgs, RobotMiddleInfo param) {
        super.execute(activity, callbackArgs, param);
        if (param == null) {
            failRejected(callbackArgs);
            return;
        }

        if (activity == null) {
            LogUtils.log("303828", "doExecute(RobotMiddlePageExecute.java:30)------->>Activity is null");
            return;
        }
        // The last argument is always passed as an empty string here.
        ModuleProvider.getRobotModule().goRobotMiddlePage(
                activity,
                param.getProductId(),
                param.getDeviceId(),
                ""
        );
        // Finishing happens after navigation is started, and only if the activity is not already
        // finishing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
