/*
 * Relays the progress and outcome of loading one bundle file through the owning
 * BundleDownloadCallback's listener and its BundleUpdateChecker. Progress goes to
 * listener.onError, a loaded path goes to listener.onStart and then to checker.onBundleVersion,
 * and a failure goes to listener.onSuccess2 and then to checker.onLoadingDone.
 */
package com.lc.lib.rn.react;

import android.util.Log;

import com.lc.lib.rn.core.BundleInfo;
import com.lc.lib.rn.callback.ProgressCallback2;
import com.lc.lib.rn.react.activity.BundleUpdateChecker;

class BundleFetchCallback implements ProgressCallback2<String> {
    /**
     * Read for its scene and listener at each callback, so the listener may be null and is checked
     * every time.
     */
    final BundleDownloadCallback outer;
    final com.lc.lib.rn.react.BundleInfo bundle;
    final BundleUpdateChecker checker;

    BundleFetchCallback(BundleDownloadCallback outer, com.lc.lib.rn.react.BundleInfo bundle, BundleUpdateChecker checker) {
        this.outer = outer;
        this.bundle = bundle;
        this.checker = checker;
    }

    @Override
    public void onProgress(BundleInfo info, int progress) {
        if (outer.listener != null) {
            outer.listener.onError(progress);
        }
    }

    @Override
    public void onSuccess(String bundlePath) {
        Log.d("kim.onSuccess", bundlePath);
        if (outer.listener != null) {
            outer.listener.onStart(outer.scene, bundle);
        }
        // The checker is notified whether or not a listener is set.
        checker.onBundleVersion(bundlePath);
    }

    @Override
    public void onFail(String code, String msg) {
        if (outer.listener != null) {
            outer.listener.onSuccess2(outer.scene, code, msg);
        }
        Log.d("kim.onFail", msg);
        checker.onLoadingDone();
    }
}
