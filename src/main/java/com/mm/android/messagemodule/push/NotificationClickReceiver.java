/*
 * Handles a tap on a push notification by finding this app's task among the recent tasks. If the
 * app is in the foreground and the tap is a push, it re-broadcasts the extras under a fixed
 * action. If a task exists, it brings that task to the front, and when the app is still in the
 * background it posts the extras on EventBus and checks the result again 1500 ms later. If no task
 * exists, it starts the package's launch activity with the extras and isPushStart set.
 * getAppProcessId and isAppLive decide whether the process is running by matching running process
 * names against the package name.
 */
package com.mm.android.messagemodule.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.lc.btl.util.KvStore;
import com.mm.android.messagemodule.constant.ExtraKeys;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationClickReceiver extends BroadcastReceiver {
    /**
     * 获取应用对应的进程ID
     */
    public static int getAppProcessId(Context context, ActivityManager am) {
        // Stays -1 for a null argument, an empty package name, a null process list or no match,
        // and becomes the pid of the first exact match otherwise.
        int processId = -1;
        if (context == null || am == null) {
            return processId;
        }
        final String appName = context.getApplicationContext().getPackageName();
        LogUtils.info("UIUtils - getAppProcessId - appName: " + appName);
        if (TextUtils.isEmpty(appName)) {
            return processId;
        }
        List<android.app.ActivityManager.RunningAppProcessInfo> proInfos = am.getRunningAppProcesses();
        if (proInfos == null) {
            return processId;
        }
        for (android.app.ActivityManager.RunningAppProcessInfo info : proInfos) {
            // Only an exact name match counts, so a secondary process named like "pkg:remote" is
            // not taken as the app for package "pkg".
            if (TextUtils.equals(info.processName, appName)) {
                processId = info.pid;
                break;
            }
        }
        LogUtils.info("UIUtils - getAppProcessId - processId: " + processId);
        return processId;
    }

    /**
     * 判断App进程是否存活
     */
    public static boolean isAppLive(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        int processId = getAppProcessId(context, am);
        //存活则进程ID>0,否则进程ID==-1
        return (processId > 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this,context, intent);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for as many recent tasks as allowed and skips unavailable ones; the loop keeps the
        // id of the first task whose base intent's component belongs to this package.
        List<ActivityManager.RecentTaskInfo> infos = am.getRecentTasks(Integer.MAX_VALUE, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
        int taskid = -1;
        if (infos != null) {
            for (ActivityManager.RecentTaskInfo info : infos) {
                // The catch skips any task that throws during the check, for example one whose
                // base intent has no component, so the loop moves on to the next task.
                try {
                    if (context.getApplicationContext().getPackageName().equals(info.baseIntent.getComponent().getPackageName())) {
                        taskid = info.id;
                        break;
                    }
                } catch (Exception e) {

                }
            }
        }
        // Read before the task branches, because the re-broadcast below depends on it.
        boolean isPush = intent.getBooleanExtra("isPush", false);//广播中获取，是否是推送
        // Only a push tap seen while the app is in the foreground is re-sent, as a copy of all
        // extras under the fixed action, so listeners inside the running app can react.
        if (ViewUtils2.isAppForeground(context) && isPush) {
            Intent intentOut = new Intent();
            intentOut.putExtras(intent);
            intentOut.setAction("com.mm.android.easy4ip.NotificationClickReceiver");
            LogUtils.debug("225650", "sendBroadcast");
            context.sendBroadcast(intentOut);
        }

        if (taskid != -1) {
            LogUtils.debug("225650", "taskid != -1 已启动过");
            //应用在任务栈里（可能被杀死，剩下空白任务栈了），收到点击通知
            am.moveTaskToFront(taskid, ActivityManager.MOVE_TASK_WITH_HOME);
            if (!ViewUtils2.isAppForeground(context)) {//应用不在前台时，收到点击通知
                LogUtils.debug("225650", "taskid != -1 已启动过。。。。" + !ViewUtils2.isAppForeground(context));
                intent.putExtra("isPushStart", true);//是否来自推送通知栏
                // Extras now include isPushStart=true, and they are handed to subscribers as a
                // notificationClickIntent event.
                EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.notificationClickIntent, intent.getExtras()));

                boolean isAppLive = isAppLive(context);//判断进程是否被杀死
                LogUtils.debug("225650", "OnClickMessageReceiver - isAppLive：" + isAppLive);
                if (isAppLive) {
                    boolean isAppOnForeground = ViewUtils2.isAppForeground(context);//判断是否在前台
                    LogUtils.debug("225650", "OnClickMessageReceiver - isAppOnForeground：" + isAppOnForeground);
                    if (!isAppOnForeground) {
                        // Asks a second time once the process is known to be alive but still not
                        // in the foreground.
                        am.moveTaskToFront(taskid, ActivityManager.MOVE_TASK_WITH_HOME);//应用在任务栈里，则切换到前台
                        // new Handler() binds to the looper of the thread running onReceive, and
                        // the check runs 1500 ms later, after the system has had time to apply the
                        // move to the front.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                boolean isAppOnForeground1 = ViewUtils2.isAppForeground(context);
                                LogUtils.debug("225650", "OnClickMessageReceiver - isAppOnForeground 1：" + isAppOnForeground1);

                                if (!isAppOnForeground1) {
                                    //延迟检查是否已切换到前台，未成功则重置标记
                                    LogUtils.debug("225650", "切换前台后，延迟检查是否切换成功，如未成功，则打开应用信息页面，引导用户打开“后台弹窗”权限" + isAppOnForeground1);
                                    // Clears the stored pushStartKey flag only when the app is
                                    // still not in the foreground after the delay.
                                    KvStore.getCompatInstance(context).putBoolean(ExtraKeys.pushStartKey, false);
                                }
                            }
                        }, 1500);

                    } else {
                        LogUtils.debug("225650", "OnClickMessageReceiver88888888888 - isAppOnForeground 1：" + isAppOnForeground);
                    }
                }
            }
        } else {
            LogUtils.debug("225650", "taskid == -1 未启动过");
            //任务栈中没有应用，重新拉起应用
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
            intent.putExtra("isPushStart", true);//是否来自推送通知栏
            intent.setClass(context, PushDispatcherActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // putExtras copies only the extras of intent, including isPushStart, into the launch
            // intent, and that launch intent is the one that gets started.
            launchIntent.putExtras(intent);
            context.startActivity(launchIntent);
        }
    }
}
