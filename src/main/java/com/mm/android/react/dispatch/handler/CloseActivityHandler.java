/*
 * Finishes the calling activity and reports success; a null activity makes it return without
 * finishing or calling back.
 */
package com.mm.android.react.dispatch.handler;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;

public class CloseActivityHandler extends AbstractActionHandler {

    @Override
    public void execute(Activity activity, ResultConsumer callback, Object o) {
        if (activity == null) {
            return;
        }

        activity.finish();
        succeed(callback);
    }

}
