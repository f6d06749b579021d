/*
 * Does the same relay as BundleFetchCallback, without logging, for the ReactLifecycleListener
 * path. Progress goes to listener.onError, a loaded path goes to listener.onStart and then to
 * checker.onBundleVersion, and a failure goes to listener.onSuccess2 and then to
 * checker.onLoadingDone.
 */
package com.lc.lib.rn.react;

import com.lc.lib.rn.core.BundleInfo;
import com.lc.lib.rn.callback.ProgressCallback2;
import com.lc.lib.rn.react.activity.BundleUpdateChecker;

class ReactFetchCallback implements ProgressCallback2<String> {
    final ReactDownloadCallback outer;
    final com.lc.lib.rn.react.BundleInfo bundle;
    final BundleUpdateChecker checker;

    ReactFetchCallback(ReactDownloadCallback outer, com.lc.lib.rn.react.BundleInfo bundle, BundleUpdateChecker checker) {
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
        if (outer.listener != null) {
            outer.listener.onStart(outer.scene, bundle);
        }
        checker.onBundleVersion(bundlePath);
    }

    @Override
    public void onFail(String code, String msg) {
        if (outer.listener != null) {
            outer.listener.onSuccess2(outer.scene, code, msg);
        }
        // Called even when no listener exists, so the checker always learns that loading ended.
        checker.onLoadingDone();
    }
}
