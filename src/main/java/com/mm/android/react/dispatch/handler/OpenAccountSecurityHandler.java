/*
 * Opens the account security screen through ARouter from the given activity; a null activity
 * returns early, and no result is sent to the callback.
 */
package com.mm.android.react.dispatch.handler;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;

public class OpenAccountSecurityHandler extends AbstractActionHandler {
    @Override
    public void execute(Activity activity, ResultConsumer callback, Object o) {
        if(activity == null) {
            return;
        }
        ARouter.getInstance()
                .build("/UserModule/activity/AccountSecurityActivity")
                .navigation(activity);
    }
}
