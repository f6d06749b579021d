/*
 * Handles the result of an async bundle lookup for a ReactLifecycleListener caller. On success it
 * builds a BundleUpdateChecker, runs its update check, then loads the bundle through
 * BundleManager.loadBundle with a ReactFetchCallback that reports back through this object's scene
 * and listener. On failure it forwards the code and message to the listener's onSuccess2 when a
 * listener is set.
 */
package com.lc.lib.rn.react;

import android.app.Activity;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.rn.core.BundleInfo;
import com.lc.lib.rn.download.BundleManager;
import com.lc.lib.rn.download.RNConstants;
import com.lc.lib.rn.react.activity.BundleUpdateChecker;
import com.lc.lib.rn.react.listener.ReactLifecycleListener;

class ReactDownloadCallback implements Callback<com.lc.lib.rn.react.BundleInfo> {
    final BundleInfo info;
    final RNConstants.DownLoadBundleScene scene;
    final Activity activity;
    final ReactLifecycleListener listener;

    ReactDownloadCallback(BundleInfo info, RNConstants.DownLoadBundleScene scene, Activity activity, ReactLifecycleListener listener) {
        this.info = info;
        this.scene = scene;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final com.lc.lib.rn.react.BundleInfo bundleInfo) {
        final BundleUpdateChecker checker = new BundleUpdateChecker(info, bundleInfo, scene, activity);
        checker.checkBundleUpdate();
        // The listener is handed to BundleManager.loadBundle directly, in addition to the
        // ReactFetchCallback that also reports to it.
        BundleManager.loadBundle(activity, scene, info, bundleInfo, new ReactFetchCallback(this, bundleInfo, checker), listener);
    }

    @Override
    public void onFail(String code, String msg) {
        if (listener != null) {
            listener.onSuccess2(scene, code, msg);
        }
    }
}
