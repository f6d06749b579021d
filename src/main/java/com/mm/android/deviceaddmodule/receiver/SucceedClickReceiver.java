/*
 * On any broadcast, reports it to Sensors analytics, then searches the recent tasks for the first
 * one started from this app's package and, if found, moves that task to the front together with
 * the home screen.
 */
package com.mm.android.deviceaddmodule.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

public class SucceedClickReceiver extends BroadcastReceiver {

    public static final String className = SucceedClickReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The flag 2 is ActivityManager.RECENT_IGNORE_UNAVAILABLE, and Integer.MAX_VALUE asks for
        // every recent task the system will return.
        List<ActivityManager.RecentTaskInfo> recentTaskInfos = activityManager.getRecentTasks(Integer.MAX_VALUE, 2);
        // -1 marks that no task was found; it stays so when the list is null or no entry matches,
        // and then nothing is moved.
        int mainTaskId = -1;
        if (recentTaskInfos != null) {
            for (ActivityManager.RecentTaskInfo taskInfo : recentTaskInfos) {
                try {
                    if (taskInfo != null && taskInfo.baseIntent != null && taskInfo.baseIntent.getComponent() != null) {
                        String packageName = context.getApplicationContext().getPackageName();
                        if (packageName.equals(taskInfo.baseIntent.getComponent().getPackageName())) {
                            mainTaskId = taskInfo.id;
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        if (mainTaskId != -1) {
            activityManager.moveTaskToFront(mainTaskId, ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }
}
