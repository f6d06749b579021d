/*
 * Lifecycle callback that counts started activities to tell foreground from background. Each start
 * increments the count and reports foreground; each counted stop decrements it and reports
 * background once it reaches zero. The state goes into a volatile field and to an optional
 * ResultCallback, and MqttManager2.setup registers the single instance.
 */
package com.lc.lib.mqtt.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lc.lib.mqtt.callback.ResultCallback;

/**
 * 统计已启动的 Activity 数量，通知应用前后台切换。
 */
public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    private static ForegroundMonitor instance;

    /**
     * Lazily creates the instance without locking; lifecycle callbacks arrive on the main thread.
     */
    public static ForegroundMonitor getInstance() {
        if (instance == null) {
            instance = new ForegroundMonitor();
        }
        return instance;
    }

    private ForegroundMonitor() {
    }

    private int activityCount = 0;

    private ResultCallback foregroundListener;

    private volatile boolean foreground = false;

    private boolean splashSeen = false;

    private void notifyForegroundChanged(boolean foreground) {
        this.foreground = foreground;
        ResultCallback listener = this.foregroundListener;
        if (listener != null) {
            listener.onResult(foreground);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        String splashActivityName = "SplashActivity";
        if (TextUtils.equals(activity.getClass().getSimpleName(), splashActivityName)) {
            splashSeen = true;
        }
        activityCount++;
        // Reported on every start, not only on the change from 0 to 1, so the listener can get
        // repeated true values.
        notifyForegroundChanged(true);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e("lib-mqtt","onStopped-->"+activity.getClass().getSimpleName());
        String splashActivityName = "SplashActivity";
        boolean isSplash = TextUtils.equals(activity.getClass().getSimpleName(), splashActivityName);
        // A SplashActivity stop is skipped only while no SplashActivity start has been seen, which
        // keeps the count from dropping below the number of starts.
        if (!splashSeen && isSplash) {
            // SplashActivity 未经 onActivityStarted 计数，不参与统计
            return;
        }
        activityCount--;
        // Example: A starts (1), B starts (2), A stops (1), B stops (0), and only then is
        // background reported.
        if (activityCount == 0) {
            notifyForegroundChanged(false);

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void setOnForegroundChangedListener(ResultCallback foregroundListener) {
        this.foregroundListener = foregroundListener;
    }
}
