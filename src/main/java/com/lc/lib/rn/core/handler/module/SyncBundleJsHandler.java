/*
 * Triggers a bundle download through ReactLauncher.downloadBundle and replies with success once
 * the call returns, so the reply does not mean the download has finished; null parameters are
 * rejected.
 */
package com.lc.lib.rn.core.handler.module;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.rn.dispatch.protocol.param.SyncBundleJsParams;
import com.lc.lib.rn.react.ReactLauncher;

/**
 * 同步RN Bundle脚本
 */
public class SyncBundleJsHandler extends AbstractActionHandler<SyncBundleJsParams> {

    @Override
    public void execute(Activity activity, ResultConsumer rc, SyncBundleJsParams params) {
        super.execute(activity, rc, params);
        if (params == null) {
            failRejected(rc);
        } else {
            ReactLauncher.downloadBundle(activity, params);
            succeed(rc);
        }
    }
}
