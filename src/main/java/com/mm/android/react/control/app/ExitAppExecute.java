/*
 * Closes the React host screen on request. Success is reported to the callback first, before the
 * activity is examined, so the caller gets a result even when the activity is null or of another
 * type. Only ImouUnpackReactActivity and ImouReactActivity instances are finished; any other
 * activity is just logged.
 */
package com.mm.android.react.control.app;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.ImouReactActivity;
import com.mm.android.react.ImouUnpackReactActivity;

public class ExitAppExecute extends AbstractActionHandler {
    @Override
    public void execute(Activity activity, ResultConsumer CallbackArgs, Object data) {
        succeed(CallbackArgs);
        if (activity == null) {
            LogUtils.log("29217", "doExecute(ExitAppExecute.java:21)------->>Activity is null");
            return;
        }
        // Both recognised host types get the same treatment: finish the activity, which ends the
        // React screen it hosts.
        if (activity instanceof ImouUnpackReactActivity) {
            LogUtils.log("29217", "doExecute(ExitAppExecute.java:29)------->>ImouUnpackReactActivity");
            activity.finish();
        } else if(activity instanceof ImouReactActivity) {
            LogUtils.log("29217", "doExecute(ExitAppExecute.java:29)------->>ImouUnpackReactActivity");
            activity.finish();
        } else{
            LogUtils.log("29217", "doExecute(ExitAppExecute.java:32)------->>" + activity.toString());
        }
    }
}
