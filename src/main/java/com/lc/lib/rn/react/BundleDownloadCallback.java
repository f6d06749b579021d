/*
 * Handles the result of an async bundle lookup started by ReactLauncher for a plain
 * DownloadListener2. On success it builds a BundleUpdateChecker, runs its update check, then asks
 * BundleManager.loadBundle to load the bundle with a BundleFetchCallback that reads this object's
 * scene and listener. On failure it forwards the code and message to the listener's onSuccess2
 * when a listener is set.
 */
package com.lc.lib.rn.react;

import android.app.Activity;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.rn.core.BundleInfo;
import com.lc.lib.rn.download.BundleManager;
import com.lc.lib.rn.download.RNConstants;
import com.lc.lib.rn.react.activity.BundleUpdateChecker;
import com.lc.lib.rn.react.listener.DownloadListener2;

class BundleDownloadCallback implements Callback<com.lc.lib.rn.react.BundleInfo> {
    /**
     * The core request type; the bundleInfo passed to onSuccess is the react-package type of the
     * same name.
     */
    final BundleInfo info;
    final RNConstants.DownLoadBundleScene scene;
    final Activity activity;
    final DownloadListener2 listener;

    BundleDownloadCallback(BundleInfo info, RNConstants.DownLoadBundleScene scene, Activity activity, DownloadListener2 listener) {
        this.info = info;
        this.scene = scene;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final com.lc.lib.rn.react.BundleInfo bundleInfo) {
        final BundleUpdateChecker checker = new BundleUpdateChecker(info, bundleInfo, scene, activity);
        checker.checkBundleUpdate();
        // Passes null as the last argument, whereas ReactDownloadCallback passes its listener
        // here.
        BundleManager.loadBundle(activity, scene, info, bundleInfo, new BundleFetchCallback(this, bundleInfo, checker), null);
    }

    @Override
    public void onFail(String code, String msg) {
        if (listener != null) {
            listener.onSuccess2(scene, code, msg);
        }
    }


}
