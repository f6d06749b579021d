/*
 * Ends the session for a React Native logout request. The caller is answered with success before
 * any other step, and then the activity is finished. The payload's type field then decides between
 * posting a toast and calling AppSessionHelper.logout2.
 */
package com.mm.android.react.actions.common;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.LogoutParam;
import com.mm.android.easy4ip.appmanager.AppSessionHelper;

public class LogoutExecute extends AbstractActionHandler<LogoutParam>{

    private final String executeName = "LogoutExecute";
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, LogoutParam data) {
        // Success is sent first, so the caller sees success even on the path that only shows a
        // toast.
        succeed(resultConsumer);
        if(activity != null) {
            activity.finish();
        }else{
            LogUtils.debug("29217", "doExecute(LogoutExecute.java:25)------->>Activity is null");
        }
        // A null payload or an empty type leads only to the toast; any non-empty type logs out.
        if (data == null || TextUtils.isEmpty(data.type)) {
            EventPoster.postToast(2027);
        } else {
            AppSessionHelper.logout2(activity, true);
        }
    }
}
