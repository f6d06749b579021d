/*
 * Both entry points check their loader on the calling thread, then run the blocking lookup on
 * TaskThreadPool and post the outcome through a main-looper Handler. Each call ends in exactly one
 * of onSuccess or onFail. A missing loader, a null result and a thrown exception all go through
 * fail.
 */
package com.lc.lib.rn.react;

import android.os.Handler;
import android.os.Looper;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.TaskThreadPool;
import com.lc.lib.rn.callback.ProgressCallback2;

import java.util.Collection;
import java.util.Map;

/**
 * Fetches bundle descriptions off the main thread, through the loader set on ReactConfig or a
 * given batch loader, and reports the result on the main thread.
 */
public class BundleLoader {

    private static final String CODE_LOAD_FAILED = "-1";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void loadAsync(final com.lc.lib.rn.core.BundleInfo app, final Callback<BundleInfo> callback) {
        // The loader is read once, when the call is made, so a loader set afterwards does not
        // affect this request.
        final BundleJsLoader loader = ReactConfig.getInstance().getBundleLoader();
        // Even this early failure is posted rather than called directly, so the callback still
        // runs on the main thread.
        if (loader == null) {
            fail(callback, "no bundle loader set");
            return;
        }
        TaskThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final BundleInfo info = loader.load(app.getAppId());
                    // A null description counts as failure, as BundleJsLoader returns null when no
                    // bundle is published.
                    if (info == null) {
                        fail(callback, "no bundle for appId=" + app.getAppId());
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(info);
                        }
                    });
                } catch (Exception e) {
                    // The exception's message is passed on as it is and may be null.
                    fail(callback, e.getMessage());
                }
            }
        });
    }

    public static void loadBatchAsync(final Collection<String> appIds, final BatchBundleLoader loader, final ProgressCallback2<Map<String, BundleInfo>> callback) {
        if (loader == null) {
            fail(callback, "no batch bundle loader set");
            return;
        }
        TaskThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Map<String, BundleInfo> bundles = loader.fetchBundles(appIds);
                    // Only a null map fails; an empty map is passed on as success.
                    if (bundles == null) {
                        fail(callback, "no bundles for appIds=" + appIds);
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(bundles);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, e.getMessage());
                }
            }
        });
    }

    /**
     * Shared failure path for both loaders: it always posts to the main thread with the fixed code
     * CODE_LOAD_FAILED.
     */
    private static void fail(final Callback<?> callback, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(CODE_LOAD_FAILED, message);
            }
        });
    }
}
