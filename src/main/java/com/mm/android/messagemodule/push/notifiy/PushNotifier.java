/*
 * Turns one push message into a status-bar notification. showNotification wakes the screen and
 * asks resolveChannelType to sort the message type into the SOS, ring or normal LCChannelType. It
 * builds the notification on that channel through createBuilder and attaches a PendingIntent that
 * opens PushDispatcherActivity with the message content. It then posts the notification under an
 * id from nextNotifyId. The single shared instance holds the NotificationManager and a counter, so
 * ids rotate across every call in the process.
 */
package com.mm.android.messagemodule.push.notifiy;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import app.base.common.context.AppContextHolder;

import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.push.PushDispatcherActivity;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.saas.entity.UniAlarmMessageType;
import com.mm.android.messagemodule.utils.PushMessageUtils;
import com.mm.android.mobilecommon.common.AppNotificationTag;
import com.mm.android.mobilecommon.common.ScreenWakeLock;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PushNotifier {

    /**
     * Counts posted notifications. nextNotifyId bumps it before use, so the first id handed out
     * comes from a counter of 1.
     */
    public int notifyCounter = 0;
    private final NotificationManager notificationManager;

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile PushNotifier instance;

    private PushNotifier() {
        notificationManager = (NotificationManager) AppContextHolder.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Matches msgType against enum names, ignoring case. Eleven alarm kinds go to MSG_SOS_CHANNEL
     * and three call kinds go to MSG_RING_CHANNEL. Anything else, including null or an unknown
     * name, goes to MSG_NORMAL_CHANNEL. For example, "SOSALARM" picks the SOS channel.
     */
    private LCChannelType resolveChannelType(String msgType) {
        LCChannelType mChannelType;
        if (UniAlarmMessageType.waterAlarm.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.fireAlarm.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.smokeAlarm.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.hijackAlarm.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.gasAlarm.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.urgencyAlarm.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.sosAlarm.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.fireControlHandleAlarm.name().equalsIgnoreCase(msgType) // 消防主机报警
                || UniAlarmMessageType.highTemAlarm.name().equalsIgnoreCase(msgType) // 无火焰高温
                || UniAlarmMessageType.leakElectric.name().equalsIgnoreCase(msgType) // 电流泄露报警
                || UniAlarmMessageType.electricArcAlarm.name().equalsIgnoreCase(msgType)) { // 故障电弧报警
            mChannelType = LCChannelType.MSG_SOS_CHANNEL;
        } else if (UniAlarmMessageType.callBellEvent.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.callEvent.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.callNoAnswered.name().equalsIgnoreCase(msgType)) {
            mChannelType = LCChannelType.MSG_RING_CHANNEL;
        } else {
            mChannelType = LCChannelType.MSG_NORMAL_CHANNEL;
        }
        return mChannelType;
    }

    /**
     * Double-checked locking: the unsynchronized first test keeps later calls cheap, and the
     * second test inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static PushNotifier getInstance() {
        if (instance == null) {
            synchronized (PushNotifier.class) {
                if (instance == null) {
                    instance = new PushNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Cycles through ten ids, 2001 to 2010, based on the ring channel's notify id. Counter 1 gives
     * 2002, counter 9 gives 2010 and counter 10 gives 2001. So at most ten notifications from this
     * class stay on screen, and the eleventh replaces the first.
     */
    private int nextNotifyId() {
        notifyCounter++;
        return (notifyCounter % 10) + LCChannelType.MSG_RING_CHANNEL.getNotifyId();
    }

    private boolean isSystemMessage(IPushMessage mUniMessageInfo) {
        return AppNotificationTag.MsgSourceType.SYSTEM.name().equalsIgnoreCase(mUniMessageInfo.msgSource());
    }

    /**
     * From Android O on, notifications are tied to a channel, so the builder is bound to the
     * chosen channel id. Older versions have no channels and get a vibration pattern set directly
     * instead. showNotification returns quietly if an override yields null.
     */
    protected Notification.Builder createBuilder(Context context, LCChannelType mChannelType) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, mChannelType.getChannelId());
        } else {
            builder = new Notification.Builder(context)
                    .setVibrate(new long[]{100, 250, 100, 500});
        }
        return builder;
    }

    /**
     * The screen is woken before the null check runs, so it is woken even when the message is null.
     */
    public void showNotification(IPushMessage mUniMessageInfo, Bitmap bitmap) {
        ScreenWakeLock.getInstance(AppContextHolder.getContext()).wakeUp();

        if (mUniMessageInfo == null) {
            LogUtils.info("259389-MSG", "handleMessage - mUniMessageInfo is null");
            return;
        }
        String msgType = PushMessageUtils.resolveMsgType(mUniMessageInfo);
        LCChannelType mChannelType = resolveChannelType(msgType);
        Notification.Builder builder = createBuilder(AppContextHolder.getApplication(), mChannelType);
        if (builder == null) {
            return;
        }

        // notify statusbar
        int requestCode = (int) System.currentTimeMillis();
        // requestCode comes from the current time, so calls made in different milliseconds get
        // separate PendingIntents. Otherwise FLAG_UPDATE_CURRENT would overwrite the extras of an
        // older notification's intent.
        Intent notificationIntent = new Intent(AppContextHolder.getApplication(), PushDispatcherActivity.class);
        notificationIntent.putExtra("message_content", mUniMessageInfo.msg());
        notificationIntent.putExtra("isPush", true);

        PendingIntent contentIntent;
        // Apps targeting Android 12 (S) must state a mutability flag, so FLAG_IMMUTABLE is used
        // there and FLAG_UPDATE_CURRENT is used below it. Each branch wraps getActivity in the
        // PushAutoTrackHelper hooks with identical arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Application application = AppContextHolder.getApplication();
            PushAutoTrackHelper.hookIntentGetActivity(application, requestCode, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            contentIntent = PendingIntent.getActivity(application, requestCode, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, application, requestCode, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            Application application = AppContextHolder.getApplication();
            PushAutoTrackHelper.hookIntentGetActivity(application, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            contentIntent = PendingIntent.getActivity(application, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, application, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setTicker(mUniMessageInfo.title())
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.small_icon)
                .setAutoCancel(true);

        // Messages whose source is SYSTEM skip the expanded big-text style and show only the plain
        // title and text set below.
        if (!isSystemMessage(mUniMessageInfo)) {
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            // Below Android O the expanded title is left empty.
            bigTextStyle.setBigContentTitle(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? mUniMessageInfo.title() : "");
            bigTextStyle.bigText(mUniMessageInfo.getAlert().body);
            bigTextStyle.setSummaryText("");
            builder.setStyle(bigTextStyle);
        }

        builder.setContentTitle(mUniMessageInfo.title());
        builder.setContentText(mUniMessageInfo.getAlert().body);
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }

        Notification notification = builder.build();
        LogUtils.info("259389-MSG", "BaseMessageCenter - showNotification - notificationManager: " + (notificationManager != null ? " notify ALARM_NOTIFY_ID" : "notificationManager is null"));
        // The notification is already built here; a null manager drops it without consuming a
        // notify id.
        if (notificationManager == null) {
            return;
        }
        // One id is consumed on each call. That slot is cancelled and the message is posted in
        // it. For example, with the counter at 4, id 2006 is cancelled and the notification is
        // posted as 2006.
        int nextNotifyId = nextNotifyId();
        // Cancelling first clears whatever older notification held this recycled id before the new
        // one is posted.
        notificationManager.cancel(nextNotifyId);
        notificationManager.notify(nextNotifyId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, nextNotifyId, notification);
    }
}
