package com.mm.android.react.actions.device;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ActionCallback;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.RobotInfo;
import com.mm.android.unifiedapimodule.ModuleProvider;

/**
 * Handler that opens the map management page for the given product and device.
 */
public class MapManageExecute extends AbstractActionHandler<RobotInfo> {
    @Override
    public void execute(Activity activity, ActionCallback callbackArgs, RobotInfo param) {
        super.execute(activity, callbackArgs, param);
        // A missing param is rejected; a missing activity is only logged and no callback result is
        // sent.
        if (param == null) {
            failRejected(callbackArgs);
            return;
        }

        if (activity == null) {
            LogUtils.log("303828", "doExecute(MapManageExecute.java:30)------->>Activity is null");
            return;
        }
        ModuleProvider.getRobotModule().goMapManagePage(
                activity,
                param.getProductId(),
                param.getDeviceId()
        );

    }
}
