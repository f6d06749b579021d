/*
 * Handles a broadcast by searching the recent tasks for one belonging to this app. If one is
 * found, it posts a DeviceAddFailEvent on the default EventBus and brings that task to the front.
 * If none is found, nothing happens.
 */
package com.mm.android.deviceaddmodule.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mm.android.deviceaddmodule.event.DeviceAddFailEvent;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimeoutClickReceiver extends BroadcastReceiver {
    public static final String TAG = TimeoutClickReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RecentTaskInfo> recentTaskInfoList = activityManager.getRecentTasks(Integer.MAX_VALUE,
                ActivityManager.RECENT_IGNORE_UNAVAILABLE);
        // -1 means no task matched, and the check below depends on it staying -1 in that case.
        int appntaskId = -1;
        if (recentTaskInfoList != null) {
            for (ActivityManager.RecentTaskInfo recentTaskInfo : recentTaskInfoList) {
                // The first task whose base intent component is in this app's package wins. An
                // entry with no component throws inside the try, and the empty catch skips it.
                try {
                    if (context.getApplicationContext().getPackageName().equals(
                            recentTaskInfo.baseIntent.getComponent().getPackageName())) {
                        appntaskId = recentTaskInfo.id;
                        break;
                    }
                } catch (Exception e) {
                }
            }
        }
        if (appntaskId != -1) {
            // The event is posted only when a task was found, and before that task is moved to the
            // front.
            EventBus.getDefault().post(new DeviceAddFailEvent());
            activityManager.moveTaskToFront(appntaskId, ActivityManager.MOVE_TASK_WITH_HOME);
        }

    }

}
