/*
 * Answers whether the container named by a numeric key is the activity now at the top of
 * ActivityStack, replying with a boolean.
 */
package com.lc.lib.rn.core.handler.container;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.rn.dispatch.protocol.param.IsVisibleContainerParam;
import com.lc.lib.rn.react.activity.ActivityStack;

public class IsVisibleContainerHandler extends AbstractActionHandler<IsVisibleContainerParam> {
    @Override
    public void execute(Activity activity, ResultConsumer rc, IsVisibleContainerParam param) {
        if (param == null || TextUtils.isEmpty(param.containerKey)) {
            failRejected(rc);
            return;
        }
        try {
            // The containerKey must be a decimal integer; a value such as "abc" makes
            // Integer.valueOf throw, and the catch below turns that into a rejection.
            Activity activityById = ActivityStack.getActivityById(Integer.valueOf(param.containerKey));
            // Compared by reference, so the reply is true only when the looked-up activity is the
            // same instance as the top one.
            succeedWith(rc, activityById == ActivityStack.getTopActivity());
        } catch (Exception e) {
            failRejected(rc);
        }
    }
}
