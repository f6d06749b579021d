/*
 * Tracks whether the app is in the foreground from activity pause and resume callbacks, and
 * reports each change to one listener. A pause schedules a check 600 ms later that reports
 * background only if no activity has resumed since then. A resume cancels that check and, when the
 * app was counted as background, reports foreground with the whole seconds spent away. getInstance
 * must be called with the Application before callbacks can arrive, because that call is what
 * registers the monitor.
 */
package com.mm.android.mobilecommon.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onForeground(long backgroundSeconds);
        void onBackground();
    }

    /**
     * Creates and registers the instance only on the first call; later calls return it and ignore
     * the app argument.
     */
    public static ForegroundMonitor getInstance(Application app) {
        if (instance == null) {
            instance = new ForegroundMonitor();
            app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    private static ForegroundMonitor instance;

    private Handler handler = new Handler();
    private Listener listener;

    private boolean inForeground = false;
    /**
     * Starting as not in foreground makes the first resume after launch report onForeground(0).
     */
    private boolean paused = true;
    private Runnable pendingStopTask;

    private long backgroundSince;
    /**
     * backgroundSince is read only while this flag is true; if no listener was set when the
     * background check ran, the flag stays false and the next foreground report carries 0.
     */
    private boolean reportedBackground;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        // Cancels the previous check so only the latest pause can end in a background report.
        if (pendingStopTask != null) {
            handler.removeCallbacks(pendingStopTask);
        }

        pendingStopTask = new Runnable() {
            @Override
            public void run() {
                if (inForeground && paused) {
                    // 不在前台,通知进入后台
                    inForeground = false;
                    if (listener != null) {
                        try {
                            reportedBackground = true;
                            backgroundSince = System.currentTimeMillis();
                            listener.onBackground();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // 缓冲时间
        handler.postDelayed(pendingStopTask, 600);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !inForeground;
        inForeground = true;

        if (pendingStopTask != null) {
            handler.removeCallbacks(pendingStopTask);
        }

        if (wasBackground && listener != null) {
            try {
                long seconds = 0;
                if (reportedBackground) {
                    reportedBackground = false;
                    // Whole seconds, truncated: backgrounded at 10,000 ms and resumed at 75,500 ms
                    // gives 65.
                    seconds = (System.currentTimeMillis() - backgroundSince) / 1000L;
                }
                listener.onForeground(seconds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
