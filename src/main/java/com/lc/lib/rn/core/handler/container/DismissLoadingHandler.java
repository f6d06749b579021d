/*
 * Handles a dismiss-loading action by asking the current activity, when it is a ReactHost, to hide
 * its loading indicator; any other activity gets a rejection.
 */
package com.lc.lib.rn.core.handler.container;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.rn.react.ReactHost;

public class DismissLoadingHandler extends AbstractActionHandler {
    @Override
    public void execute(final Activity activity, ResultConsumer rc, Object param) {
        if(activity instanceof ReactHost) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ReactHost) activity).dismissLoading();
                }
            });
            // Success is reported right after posting, before the UI thread has run
            // dismissLoading.
            succeed(rc);
            return;
        }
        failRejected(rc);

    }

}
