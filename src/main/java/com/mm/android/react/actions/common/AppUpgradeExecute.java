/*
 * Handles an app-upgrade request by stopping location updates, finishing the given activity and
 * ending the process with System.exit(0). The payload's downloadUrl is read only for the log line.
 */
package com.mm.android.react.actions.common;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.AppUpgradeParams;

public class AppUpgradeExecute extends AbstractActionHandler<AppUpgradeParams> {

    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, AppUpgradeParams resultInfo) {
        LogUtils.info("AppUpgradeParams ", "param == " + (resultInfo == null ? "parm == null" : resultInfo.downloadUrl));
        // Both activity and payload must be non-null; otherwise only the log line runs and no
        // result is sent.
        if (activity != null && resultInfo != null){
            LocationUtils.stopLocation(activity);
            activity.finish();
            // Nothing after this line runs, so resultConsumer is never answered.
            System.exit(0);
        }

    }
}
