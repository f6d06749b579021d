/*
 * Turns geofence transitions from Google Play services into a stored, reported arrive or leave
 * state. DWELL and ENTER count as "arrive" and EXIT as "leave". Each state is saved in DataStore
 * under the current device id plus "GEOFENCE_STATE" and sent to the account service, and a
 * notification is posted only when push is enabled. Errors only show a toast. onHandleIntent runs
 * on the IntentService worker thread, so UI work is posted through the Handler made in onCreate.
 */
package com.mm.android.easy4ip.me.p_geofence;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.R;
import com.mm.android.messagemodule.utils.NotificationIdGenerator;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.unifiedapimodule.ApiManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.provider.UserProvider;

public class GeofenceIntentService extends IntentService {
    /**
     * Holds the most recently built notification; it is written and read only inside
     * showNotification.
     */
    Notification notification;
    Context context;
    private Handler handler;

    public GeofenceIntentService() {
        super("GeofenceIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // onCreate runs on the main thread, so this Handler is bound to the main looper and lets
        // the worker thread running onHandleIntent post Toast work back to it.
        handler = new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        if (geofencingEvent.hasError()) {
            onGeofenceError(geofencingEvent.getErrorCode());
        } else {
            int transition = geofencingEvent.getGeofenceTransition();

            // Any other transition value is ignored: nothing is stored, notified or reported.
            if (transition == Geofence.GEOFENCE_TRANSITION_DWELL || transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                // Copies the request id of each triggering geofence in list order; two geofences
                // "a" and "b" give {"a", "b"}.
                String[] geofenceIds = new String[geofencingEvent.getTriggeringGeofences().size()];
                for (int index = 0; index < geofencingEvent.getTriggeringGeofences().size(); index++) {
                    geofenceIds[index] = geofencingEvent.getTriggeringGeofences().get(index).getRequestId();
                }
                // DWELL is treated the same as ENTER, so both lead to "arrive".
                if (transition == Geofence.GEOFENCE_TRANSITION_DWELL || transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    onArrive(geofenceIds);
                } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                    onLeave(geofenceIds);
                }

            }
        }
    }

    //显示Toast信息
    private void showToast(final String text) {
        // The toast is shown 500 ms later, on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GeofenceIntentService.this, text, Toast.LENGTH_SHORT).show();
            }
        }, 500);
    }

    /**
     * 触发围栏事件时通知
     */
    public void onArrive(String[] geofenceIds) {
        // GeofenceModifActivity reads this same key back to report the state again after its
        // settings are saved.
        DataStore.getInstance(this).putString(UserProvider.getInstance().getDeviceId() + "GEOFENCE_STATE", "arrive");
        // Only the notification depends on the push setting; the state is always stored and
        // reported.
        if (ProviderRouter.getPushConfigProvider().isPushEnabled()) {
            showNotification(getResources().getString(R.string.geofence_arrive_push));
        }
        reportGeofenceState("arrive");
    }

    /**
     * 离开围栏事件时通知
     */
    public void onLeave(String[] geofenceIds) {
        DataStore.getInstance(this).putString(UserProvider.getInstance().getDeviceId() + "GEOFENCE_STATE", "leave");
        if (ProviderRouter.getPushConfigProvider().isPushEnabled()) {
            showNotification(getResources().getString(R.string.geofence_leave_push));
        }
        reportGeofenceState("leave");
    }

    /**
     * 地理围栏错误信息
     *
     * @param errorCode 错误码
     */
    protected void onGeofenceError(int errorCode) {
        // The error code is not used, so every error shows the same message.
        showToast("地理围栏出错");
    }

    private void showNotification(String changeGeo) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = buildNotification(notificationManager, changeGeo);
        // build() exists from API 16; older versions use getNotification().
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        notificationManager.notify(NotificationIdGenerator.nextId(), notification);
    }

    private Notification.Builder buildNotification(NotificationManager notificationManager, String changeGeo) {
        Intent notificationIntent = new Intent();
        notificationIntent.setClass(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification here share one
        // PendingIntent that opens MainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder;
        // From Android O a notification must name an existing channel, so the channel is created
        // first under the same "channel_id" used by the builder. On older versions vibration is
        // set on the builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager);
            builder = new Notification.Builder(this, "channel_id");
        } else {
            builder = new Notification.Builder(this)
                    .setVibrate(new long[]{100, 250, 100, 500});
        }
        builder.setTicker(getString(R.string.application_name))
                .setContentTitle(getString(R.string.geofence_title))
                .setContentText(changeGeo)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.about_icon))
                .setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        return builder;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager notificationManager){
        // Registering a channel whose id already exists does not add a second channel, so this can
        // run on every notification.
        NotificationChannel channel = new NotificationChannel("channel_id","Notifications", NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        channel.enableVibration(true);
        channel.setVibrationPattern(new long[]{100, 250, 100, 500});
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 当手机在地理围栏区域触发到达或离开事件时，向服务器发送当前的围栏事件
     *
     * @param state arrive:到达，leave:离开
     */
    private void reportGeofenceState(String state) {
        String deviceid = UserProvider.getInstance().getDeviceId();
        // The report is sent without waiting for or checking the reply.
        ApiManager.getAccountService().reportGeofenceState(deviceid, state, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // the response is not handled
            }
        });
    }
}
