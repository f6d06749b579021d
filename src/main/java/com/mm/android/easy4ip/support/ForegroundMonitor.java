/*
 * Watches app-wide activity starts and stops, plus screen on and off broadcasts, to detect moves
 * between background and foreground. A started-minus-stopped count marks the first start as coming
 * to the foreground, which posts a BleNotifyEvent and cancels notification 1002 off the main
 * thread. When the count drops to zero, a BleActionEvent is posted. The screen receiver sets a
 * shared static flag. If that flag is set at the next first start, the foreground work is skipped
 * once and the flag is cleared. Created activities post their class name. Activities rebuilt from
 * saved state, except ImouUnpackReactActivity, also relaunch the splash screen.
 */
package com.mm.android.easy4ip.support;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.mm.android.blelockmodule.event.BleActionEvent;
import com.mm.android.blelockmodule.event.BleNotifyEvent;
import com.mm.android.easy4ip.SplashActivity;
import com.mm.android.iot_play_module.liveplaybackmix.eventbus.IotPlaybackActivityEvent;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.liveplaybackmix.f.FavoriteName;
import com.mm.android.react.ImouUnpackReactActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Tracks whether the app moves between background and foreground.
 */
public class ForegroundMonitor {
    /**
     * Built on the first registerMonitor call and reused on later calls.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Written by screenReceiver on every screen broadcast and read, then cleared, by
     * onActivityStarted.
     */
    private static boolean inForeground;
    /**
     * On any screen on/off broadcast, records whether this app's process is in the foreground;
     * onActivityStarted reads this flag.
     */
    private static BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Analytics tracking hook, run before the intent is examined.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if ("android.intent.action.SCREEN_OFF".equalsIgnoreCase(intent.getAction())) {
                LogUtils.debug("32752 broadcast", "ACTION_SCREEN_OFF");
            }

            if ("android.intent.action.SCREEN_ON".equalsIgnoreCase(intent.getAction())) {
                LogUtils.debug("32752 broadcast", "ACTION_SCREEN_ON");
            }

            // The flag records whether the app is in the foreground when either broadcast arrives,
            // whatever the action.
            if (!ViewUtils2.isAppForeground(context)) {
                LogUtils.debug("LorreNo.ForeGroundMonitor", "receive a screen off broadcast in background");
                ForegroundMonitor.inForeground = false;
            } else {
                ForegroundMonitor.inForeground = true;
                LogUtils.debug("LorreNo.ForeGroundMonitor", "receive a screen off broadcast in forwground");
            }

        }
    };

    public ForegroundMonitor() {
    }

    public static void registerMonitor(final Application application) {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        screenFilter.addAction("android.intent.action.SCREEN_ON");
        // Registered on each call through the Application, so the receiver lives as long as the
        // process unless unregistered.
        application.registerReceiver(screenReceiver, screenFilter);
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                // aliveCount is the number of started but not yet stopped activities;
                // inForegroundReported stays true from the first start until the count returns to
                // zero.
                int aliveCount = 0;
                boolean inForegroundReported = false;

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    LogUtils.debug("LorreNo.ForeGroundMonitor", "onActivityCreated:Activity=" + activity.getLocalClassName());
                    if (savedInstanceState != null) {
                        // Returning here also skips both class-name events for this activity.
                        if (activity instanceof ImouUnpackReactActivity) {
                            return;
                        }
                        // Restored after the process was killed: restart from the splash screen.
                        LogUtils.debug("LorreNo.ForeGroundMonitor", "onActivityCreated:重启应用");
                        Intent intent = new Intent(activity, SplashActivity.class);
                        // The flags value is used as it stands; the restored activity still
                        // finishes its own creation.
                        intent.setFlags(268468224);
                        activity.startActivity(intent);
                    }

                    // Posted for every created activity except a restored ImouUnpackReactActivity,
                    // carrying the full class name.
                    EventBus.getDefault().post(new FavoriteName(activity.getClass().getName()));
                    EventBus.getDefault().post(new IotPlaybackActivityEvent(activity.getClass().getName()));
                }

                @Override
                public void onActivityStarted(final Activity activity) {
                    // Trace: A starts (1, reported), B starts (2, not reported), A stops (1), B
                    // stops (0, reset), so the next start reports again.
                    ++this.aliveCount;
                    if (!this.inForegroundReported) {
                        LogUtils.debug("LorreNo.ForeGroundMonitor", "background to foreground" + this.aliveCount + "\n\rActivity=" + activity.getLocalClassName());
                        this.inForegroundReported = true;
                        // A screen broadcast seen while in the foreground turns this start into a
                        // silent return: no BLE event, no notification cancel, and the flag is
                        // cleared.
                        if (ForegroundMonitor.inForeground) {
                            ForegroundMonitor.inForeground = false;
                            return;
                        }

                        EventBus.getDefault().post(new BleNotifyEvent(""));
                        // Runs on ThreadUtils' executor rather than the callback thread.
                        ThreadUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                NotificationManager manager = (NotificationManager)activity.getSystemService("notification");
                                manager.cancel(1002);
                            }
                        });
                    }

                    LogUtils.debug("LorreNo.ForeGroundMonitor", "Activity onStart aliveCount=" + this.aliveCount + "\n\rActivity=" + activity.getLocalClassName());
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    LogUtils.debug("LorreNo.ForeGroundMonitor", "onActivityResumed:Activity=" + activity.getLocalClassName());
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    LogUtils.debug("LorreNo.ForeGroundMonitor", "onActivityPaused:Activity=" + activity.getLocalClassName());
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    --this.aliveCount;
                    // Only the stop that empties the count posts the event and re-arms foreground
                    // reporting.
                    if (this.aliveCount == 0) {
                        this.inForegroundReported = false;
                        EventBus.getDefault().post(new BleActionEvent(""));
                    }

                    LogUtils.debug("LorreNo.ForeGroundMonitor", "Activity onStop aliveCount=" + this.aliveCount + "\n\rActivity=" + activity.getLocalClassName());
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    LogUtils.debug("LorreNo.ForeGroundMonitor", "onActivitySaveInstanceState:Activity=" + activity.getLocalClassName());
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    LogUtils.debug("LorreNo.ForeGroundMonitor", "onActivityDestroyed:Activity=" + activity.getLocalClassName());
                }
            };
        }

        // Registers the shared callbacks object on every call, just as the receiver above is
        // registered every time.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
