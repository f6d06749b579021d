/*
 * Runs one start-module request. It registers a session callback for the request, then starts the
 * module either from a debug bundle path or through ReactLauncher with a lifecycle listener. The
 * listener turns readiness into handler.succeed and an error report into handler.failParsed, and
 * each of these then calls release, which drops the request state, so at most one of them reaches
 * the handler. start must run before release, because it reads params.
 */
package com.lc.lib.rn.core.launcher;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.rn.RnLog;
import com.lc.lib.rn.dispatch.protocol.param.StartModuleParams;
import com.lc.lib.rn.download.RNConstants;
import com.lc.lib.rn.core.Launcher;
import com.lc.lib.rn.core.handler.container.StartModuleHandler;
import com.lc.lib.rn.react.BundleInfo;
import com.lc.lib.rn.react.ReactConfig;
import com.lc.lib.rn.react.ReactLauncher;
import com.lc.lib.rn.react.activity.ActivityStack;
import com.lc.lib.rn.react.cache.CallbackRegistry;
import com.lc.lib.rn.react.listener.ReactLifecycleListener;
import com.lc.lib.rn.react.listener.session.SessionResultCallback;

import java.lang.ref.WeakReference;

public class ModuleLauncher implements Launcher {
    ResultConsumer callback;
    StartModuleParams params;
    StartModuleHandler handler;
    /**
     * Held weakly; once the activity is gone or the reference is cleared, getActivity falls back
     * to the top of ActivityStack.
     */
    WeakReference<Activity> activityRef;

    public ModuleLauncher(Activity aty, StartModuleParams param, ResultConsumer rc, StartModuleHandler handler) {
        this.params = param;
        this.callback = rc;
        this.handler = handler;
        this.activityRef = new WeakReference<>(aty);
    }

    private void release() {
        this.handler = null;
        this.params = null;
        this.activityRef = null;
        this.callback = null;
    }

    public Activity getActivity() {
        if (this.activityRef == null || this.activityRef.get() == null) {
            return ActivityStack.getTopActivity();
        }
        return this.activityRef.get();
    }


    public void start() {
        ReactLifecycleListener reactLifecycleListener = new ReactLifecycleListener() {
            @Override
            public void onStart(RNConstants.DownLoadBundleScene downLoadBundleScene, BundleInfo bundleInfo) {
                RnLog.log.info("onSyncSuccess--->BundleJsInfo=%s", JsonUtils.toJson(bundleInfo));
            }

            @Override
            public void onReady() {
                RnLog.log.info("onRnStart---->");
                if (handler != null) {
                    handler.succeed(callback);
                }
                // Clears the fields, so a later callback finds handler null and sends nothing
                // more.
                release();
            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onSuccess2(RNConstants.DownLoadBundleScene downLoadBundleScene, String code, String msg) {
                if (TextUtils.isEmpty(code)) {
                    code = "-1";
                }
                if (handler != null) {
                    handler.failParsed(callback, code, msg);
                }
                release();
            }

            @Override
            public void onFinish() {
                RnLog.log.info("onPrevLoader---->");
            }
        };
        // The key comes from params.hashCode(), so the registered SessionResultCallback is tied to
        // this params object; params with equal hash codes map to the same key.
        String cacheKey = Integer.toString(params.hashCode());
        CallbackRegistry.register(cacheKey, new SessionResultCallback(cacheKey, this.callback));
        // Either the request's debug flag or the global ReactConfig debug setting selects the
        // debug path; the listener built above is passed only on the other branch.
        if (params.debug || ReactConfig.getInstance().isDebug()) {
            ReactLauncher.startWithBundlePath(getActivity(), params, "debug_path");
        } else {
            ReactLauncher.startWithCallback(getActivity(), params, reactLifecycleListener);
        }
    }

}
