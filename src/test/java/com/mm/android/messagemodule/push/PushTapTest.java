package com.mm.android.messagemodule.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.huawei.hms.push.RemoteMessage;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.SplashActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.easy4ip.services.HmsPushReceiveService;
import com.mm.android.messagemodule.push.channel.impl.HuaweiChannel;
import com.mm.android.react.webview.ImouWebViewActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push whose message names a page (its skip address): arriving through the HMS push service it is
 * shown as a notification, and a tap (the notification's relay, the main screen) opens that page.
 * The notification click receiver brings the app up with the push when it is not running, and the
 * HMS kit's own notification relay hands its push to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTapTest {

    /**
     * Push fields as one JSON object; `alert` is itself a JSON string escaped inside it, and
     * `skip` holds the page address the tap must open.
     */
    private static final String PUSH = "{\"msgId\":\"78\",\"msgType\":\"promotion\",\"time\":\"1765600000\","
            + "\"title\":\"Spring offer\",\"skip\":\"https://example.org/offer\",\"alert\":\"{\\\"body\\\":\\\"Half price\\\"}\"}";

    private CloudStandIn cloud;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * Runs the splash screen from the given intent, accepts the terms on it, and lets two seconds
     * of delayed main-looper work run so the splash can move on. It then builds the main screen
     * from the intent the splash started, so any push extras reach it.
     */
    private ActivityController<MainActivity> startApp(Intent launch) throws InterruptedException {
        Launch.acceptTerms(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Launch.started(MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private void opensTheOffer() throws InterruptedException {
        Intent page = Launch.started(ImouWebViewActivity.class);
        // The started web page's URL must begin with the pushed address plus the push title as a
        // query, encoded so the space becomes %20. The message shown on failure is the URL itself.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("https://example.org/offer?title=Spring%20offer"));
    }

    @Test
    public void anHmsPushIsShownAndItsTapOpensThePageItNames() throws Exception {
        // The package's launcher intent, as a normal app start with no push in it.
        ActivityController<MainActivity> main = startApp(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        RemoteMessage.Builder push = new RemoteMessage.Builder("push");
        com.alibaba.fastjson.JSONObject fields = com.alibaba.fastjson.JSON.parseObject(PUSH);
        // Copies each JSON field into the message as a string data pair, the form the HMS message
        // builder takes.
        for (String key : fields.keySet()) {
            push.addData(key, fields.getString(key));
        }
        // the main screen's start registers the push channel's handler on a background thread
        waitFor(() -> HuaweiChannel.getCallback() != null, "the push channel's handler");
        // Only delivered once the handler exists; before that the service would have no callback
        // to hand the push to.
        Robolectric.setupService(HmsPushReceiveService.class).onMessageReceived(push.build());
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Spring offer", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // the tap: the notification's relay hands the push to the running main screen (single task)
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // The relay is started from the intent saved in the notification's content PendingIntent,
        // as a tap would start it.
        Robolectric.buildActivity(PushDispatcherActivity.class, tap).setup();
        // The relay's start of the already running main screen arrives as a new intent, not a
        // second activity.
        main.newIntent(Launch.started(MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        opensTheOffer();
    }

    @Test
    public void theClickReceiverStartsTheAppWithThePushWhenItIsNotRunning() throws Exception {
        // The extras a notification click carries: the push flag and the raw push JSON.
        Intent click = new Intent(app, NotificationClickReceiver.class)
                .putExtra("isPush", true).putExtra("message_content", PUSH);
        new NotificationClickReceiver().onReceive(app, click);

        Intent launch = Launch.started(SplashActivity.class);
        // The receiver starts the splash screen marked as a push start, so `startApp` can carry
        // the push through to the page.
        assertTrue(launch.getBooleanExtra("isPushStart", false));
        startApp(launch);
        opensTheOffer();
    }

    @Test
    public void theClosedRelayNoLongerTakesEvents() {
        Intent tap = new Intent(app, PushDispatcherActivity.class).putExtra("isPush", true).putExtra("message_content", PUSH);
        ActivityController<PushDispatcherActivity> relay = Robolectric.buildActivity(PushDispatcherActivity.class, tap).setup();
        // The relay closes as soon as it is set up.
        assertTrue(relay.get().isFinishing());
        relay.destroy();
        // After destroy, the relay must no longer be registered with the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(relay.get()));
    }

    @Test
    public void theHmsRelayHandsItsPushToTheMainScreenAndClosesWithoutOne() throws Exception {
        // The HMS kit's relay receives its push under the "customize" extra.
        Intent hms = new Intent(app, HmsPushActionActivity.class).putExtra("customize", PUSH);
        assertTrue(Robolectric.buildActivity(HmsPushActionActivity.class, hms).setup().get().isFinishing());
        Intent main = Launch.started(MainActivity.class);
        // It forwards the push to the main screen under the same `isPush` and `message_content`
        // extras that the notification relay uses.
        assertTrue(main.getBooleanExtra("isPush", false));
        assertEquals(PUSH, main.getStringExtra("message_content"));

        // Without a push the relay still finishes, and no further activity start is recorded.
        assertTrue(Robolectric.buildActivity(HmsPushActionActivity.class, new Intent(app, HmsPushActionActivity.class)).setup().get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
