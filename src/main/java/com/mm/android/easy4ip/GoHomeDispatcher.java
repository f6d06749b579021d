package com.mm.android.easy4ip;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;

/**
 * Handles "go/home": brings the main screen back to the top, closing the screens opened above it.
 * The action takes no parameters.
 */
public class GoHomeDispatcher extends AbstractActionHandler<Object> {

    @Override
    public void execute(Activity activity, ResultConsumer consumer, Object param) {
        if (activity == null) {
            failRejected(consumer);
            return;
        }
        ARouter.getInstance().build("/app/activity/MainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(activity);
        succeed(consumer);
    }
}
