/*
 * Shows a loading indicator with an optional message on an activity that is a ReactHost, posting
 * the UI work to the main thread and reporting success at once; other activities are rejected.
 */
package com.lc.lib.rn.core.handler.container;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.rn.dispatch.protocol.param.LoadingParam;
import com.lc.lib.rn.react.ReactHost;

public class ShowLoadingHandler extends AbstractActionHandler<LoadingParam> {
    @Override
    public void execute(final Activity activity, ResultConsumer rc, final LoadingParam param) {
        super.execute(activity, rc, param);
        if(activity instanceof ReactHost) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((ReactHost) activity).showLoading(param == null ? "" : param.message);
                }
            });
            succeed(rc);
            return;
        }
        failRejected(rc);
    }
}
