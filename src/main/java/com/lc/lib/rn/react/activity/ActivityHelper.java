/*
 * Checks the system's process list to see whether this app is in the foreground, and answers false
 * whenever something it needs is missing.
 */
package com.lc.lib.rn.react.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.lc.lib.rn.download.BundleManager;

import java.util.List;

/**
 * Page helpers of the React Native library.
 */
public class ActivityHelper {

    /**
     * A toast is shown only while this app's process is in the foreground.
     */
    public static boolean isToastAllowed() {
        // A missing context, activity manager or process list each give false.
        Context context = BundleManager.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        // Only this process's entry counts; any other importance, or no entry at all, gives false.
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
