package com.mm.android.messagemodule.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.messaging.RemoteMessage;
import com.mm.android.easy4ip.SplashActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.push.services.GooglePushReceiveService;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push that Firebase hands to the app's messaging service goes through the Google push channel
 * (registered when the splash screen runs its init stage), the parser and the interceptor chain to
 * the notification handler: a signed-in user gets it in the status bar.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePushReceiveTest {

    private CloudStandIn cloud;
    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The app starts: the launcher screen runs the init stage that registers the push channels.
        Robolectric.buildActivity(SplashActivity.class).setup();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign in through the account provider, as the login screen does (pushes are dropped
        // while nobody is signed in).
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void pushFromFirebaseIsShownAsNotification() {
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("msgId", "77")
                .addData("msgType", "humanAlarm")
                .addData("time", "1765600000")
                .addData("title", "Front door")
                .addData("alert", "{\"body\":\"Front door\\nHuman detected\"}")
                .build();
        Robolectric.setupService(GooglePushReceiveService.class).onMessageReceived(push);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Front door", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Front door\nHuman detected", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(shown.get(0).contentIntent);
    }

    @Test
    public void sixPushesInARowAllStayInTheStatusBar() {
        for (int i = 0; i < 6; i++) {
            RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                    .addData("msgId", String.valueOf(80 + i))
                    .addData("msgType", "humanAlarm")
                    .addData("time", String.valueOf(1765600000 + i))
                    .addData("title", "Front door " + i)
                    .addData("alert", "{\"body\":\"Front door\\nHuman detected\"}")
                    .build();
            Robolectric.setupService(GooglePushReceiveService.class).onMessageReceived(push);
            shadowOf(Looper.getMainLooper()).idle();
        }

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(6, shadowOf(manager).getAllNotifications().size());
    }
}
