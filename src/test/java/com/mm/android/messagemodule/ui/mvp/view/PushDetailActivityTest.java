package com.mm.android.messagemodule.ui.mvp.view;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.messaging.RemoteMessage;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.SplashActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.push.PushDispatcherActivity;
import com.mm.android.messagemodule.push.services.GooglePushReceiveService;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A system or personal message push that Firebase hands to the app shows a notification; tapping
 * it goes through the push dispatcher and the main screen to the message's detail page, which
 * shows the message as the cloud now holds it (GetSystemMessageDetail), and for a device share the
 * shared device (GetQRCodeShareInfo), which the user accepts there (ConfirmQRCodeShare).
 */
@RunWith(RobolectricTestRunner.class)
public class PushDetailActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The app starts: the launcher screen runs the init stage that registers the push channels.
        Robolectric.buildActivity(SplashActivity.class).setup();
        cloud = CloudStandIn.start("cloud/seed-unstarted.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * Hands the push to the app's Firebase service, taps the notification it shows, and opens each
     * screen the tap starts (the push dispatcher, the main screen) up to the message's page.
     */
    private PushDetailActivity open(RemoteMessage push) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupService(GooglePushReceiveService.class).onMessageReceived(push);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(PushDispatcherActivity.class.getName(), tapped.getComponent().getClassName());
        Robolectric.buildActivity(PushDispatcherActivity.class, tapped).setup();
        // the main screen is opened through its route, whose interceptors run first
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, "the main screen");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent started = null;
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (PushDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        assertNotNull("the tap opened no message page", started);
        return Robolectric.buildActivity(PushDetailActivity.class, started).setup().get();
    }

    /** A device share push as the cloud sends it. */
    private static RemoteMessage sharePush() {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("msgSource", "USER")
                .addData("msgId", "701")
                .addData("msgType", "qrcodeshare")
                .addData("title", "Bob shares a device")
                .addData("alert", "{\"body\":\"Bob wants to share Garage with you.\"}")
                .build();
    }

    private static String text(PushDetailActivity page, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView view = page.findViewById(id);
        return view == null ? null : String.valueOf(view.getText());
    }

    @Test
    public void aSystemMessagePushShowsTheCloudsMessage() throws Exception {
        // the push carries the id, the title and the notification's text only
        PushDetailActivity page = open(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("msgSource", "SYSTEM")
                .addData("messageID", "501")
                .addData("title", "Service notice")
                .addData("alert", "{\"body\":\"Maintenance on Sunday\"}")
                .build());

        waitFor(() -> text(page, R.id.tv_content) != null && !text(page, R.id.tv_content).isEmpty(), "the system message's content");
        assertEquals("Service notice", text(page, R.id.tv_content_title));
        assertEquals("Cloud storage is down for maintenance on Sunday from 02:00 to 04:00.", text(page, R.id.tv_content));
        assertTrue(cloud.calls().contains("HTTP cloud.message.GetSystemMessageDetail"));
    }

    @Test
    public void aSharePushShowsTheSharedDevice() throws Exception {
        PushDetailActivity page = open(sharePush());

        waitFor(() -> text(page, R.id.msg_share_device_info_name) != null
                && !text(page, R.id.msg_share_device_info_name).isEmpty(), "the shared device");
        assertEquals("Garage", text(page, R.id.msg_share_device_info_name));
        assertEquals("Bob wants to share Garage with you.", text(page, R.id.message_content));
        assertTrue(cloud.calls().contains("HTTP share.device.GetQRCodeShareInfo"));
    }

    @Test
    public void acceptingASharePushMakesTheDeviceTheAccounts() throws Exception {
        PushDetailActivity page = open(sharePush());
        waitFor(() -> "Garage".equals(text(page, R.id.msg_share_device_info_name)), "the shared device");
        assertEquals("Accept", text(page, R.id.msg_share_ok_btn));
        assertFalse(cloud.accountHolds("alice@example.com", "CAM9001"));

        page.findViewById(R.id.msg_share_ok_btn).performClick();

        waitFor(() -> "Accepted".equals(text(page, R.id.msg_share_ok_btn)), "the accepted share");
        assertFalse(page.findViewById(R.id.msg_share_ok_btn).isEnabled());
        assertEquals(View.GONE, page.findViewById(R.id.msg_share_cancel_btn).getVisibility());
        assertTrue(cloud.calls().contains("HTTP share.device.ConfirmQRCodeShare"));
        // the account now holds the device as shared to it, and the share is answered
        assertTrue(cloud.accountHolds("alice@example.com", "CAM9001"));
        assertEquals("share", cloud.deviceField("CAM9001", "role"));
        assertEquals(Integer.valueOf(1), cloud.qrShareStatus("alice@example.com", "SH-77"));
    }
}
