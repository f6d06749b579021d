package com.mm.android.olddevicemodule.view.alarm;

import app.host.ClickClock;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_MOBILE_PUSH_NOTIFY;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.lcsdk.login.Login;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.view.AlarmMessageChannelsActivity;
import com.mm.android.olddevicemodule.view.AlarmMessageDetailActivity;
import com.mm.android.olddevicemodule.view.SettingActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Alarm messages of an older (Easy4IP) recorder with two channels: the old device settings
 * screen opens the channel list (by class name), a channel opens its alarm page, and switching
 * motion detection there subscribes or unsubscribes the channel's alarm push, kept by the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmMessageTest {
    /**
     * Serial of the two-channel recorder that every test except the P2P case uses.
     */
    private static final String DEVICE = "E4P0007";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-olddev-alarm.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp(DEVICE));
    }

    @After
    public void tearDown() {
        // the push token is kept by the app's store beyond one test
        DataStore.getInstance(RuntimeEnvironment.getApplication()).putString("google_push_token", "");
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void settingsOpenTheChannelListAndAChannelsAlarmPage() throws Exception {
        // -1 leaves out the setting-type extras, so the screen opens normally.
        SettingActivity settings = openSettings(-1, null);
        settings.findViewById(R.id.device_settings_alarm_message).performClick();
        Intent toList = shadowOf(settings).getNextStartedActivity();
        assertNotNull("no screen opened", toList);
        assertEquals("com.mm.android.olddevicemodule.view.AlarmMessageChannelsActivity", toList.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(AlarmMessageChannelsActivity.class, toList).setup().get();
        ListView channels = list.findViewById(R.id.device_settings_alarm_message_list);
        assertEquals(2, channels.getAdapter().getCount());
        assertEquals("Drive", rowText(channels, 1));

        // Clicks position 1 with id 1, which is the second channel, "Drive".
        channels.performItemClick(channels.getAdapter().getView(1, null, channels), 1, 1);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertNotNull("no channel page opened", toDetail);
        assertEquals("com.mm.android.olddevicemodule.view.AlarmMessageDetailActivity", toDetail.getComponent().getClassName());
        // The channel index travels to the detail page as the "channelNum" extra.
        assertEquals(1, toDetail.getIntExtra("channelNum", -1));

        Activity detail = Robolectric.buildActivity(AlarmMessageDetailActivity.class, toDetail).setup().get();
        // Drains startup work so the page has had the chance to finish itself before that is
        // checked.
        idle();
        assertFalse(detail.isFinishing());
        // The title view sits inside the channel title bar, so it is looked up within that layout.
        TextView title = detail.findViewById(R.id.device_settings_alarm_message_channel_title).findViewById(R.id.title_center);
        assertEquals("Drive", title.getText().toString());
    }

    @Test
    public void motionDetectionSubscribesAndUnsubscribesTheChannel() throws Exception {
        // A token is stored before the page opens, since the page needs it to subscribe.
        DataStore.getInstance(RuntimeEnvironment.getApplication()).putString("google_push_token", "push-token-1");
        Activity detail = openChannelPage(1);
        ImageView motion = detail.findViewById(R.id.device_settings_alarm_message_motion_detecion);
        // Waits until the page has fetched the alarm state from the cloud, so the unselected state
        // below comes from the cloud's answer and not from a page still loading.
        waitFor(() -> cloud.calls().contains("HTTP things.easy4ipdevice.AlarmEnableGet"));
        assertFalse(motion.isSelected());

        motion.performClick();
        waitFor(motion::isSelected);
        assertTrue("not subscribed: " + cloud.calls(), motion.isSelected());
        // Only channel 1 gains VideoMotion; channel 0 stays empty.
        assertEquals("[VideoMotion]", typesOf(1).toString());
        assertEquals("[]", typesOf(0).toString());
        assertEquals(detail.getString(R.string.preview_subscription_success), ShadowToast.getTextOfLatestToast());

        // opened again, the page shows the subscription the cloud keeps
        Activity again = openChannelPage(1);
        ImageView motionAgain = again.findViewById(R.id.device_settings_alarm_message_motion_detecion);
        waitFor(motionAgain::isSelected);
        assertTrue(motionAgain.isSelected());

        motionAgain.performClick();
        waitFor(() -> !motionAgain.isSelected());
        assertFalse("still subscribed", motionAgain.isSelected());
        // Unsubscribing leaves channel 1 with an empty type list in the cloud.
        assertEquals("[]", typesOf(1).toString());
    }

    @Test
    public void anOlderP2pCameraIsSubscribedOnTheDeviceAndItsConfigKept() throws Exception {
        // the device SDK's login layer, as the app's P2P start-up initialises it, and the camera
        LCSDK_Login.getInstance().initSDK();
        // The camera is added after initSDK, and the finally block removes it and uninitialises
        // the login layer even when an assertion fails.
        INetSDK.StandInDevice camera = INetSDK.addStandInDevice("P2P0008");
        try {
            assertEquals(1, CloudClients.loadDeviceThroughApp("P2P0008"));
            DataStore.getInstance(RuntimeEnvironment.getApplication()).putString("google_push_token", "push-token-1");
            Intent settingsIntent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
            settingsIntent.putExtra("device_id", "P2P0008");
            ClickClock.reset();
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
            idle();
            settings.findViewById(R.id.device_settings_alarm_message).performClick();
            Intent toDetail = shadowOf(settings).getNextStartedActivity();
            // one channel: straight to its alarm page
            assertEquals("com.mm.android.olddevicemodule.view.AlarmMessageDetailActivity", toDetail.getComponent().getClassName());
            // A one-channel device opens the detail page with multiChannel false.
            assertFalse(toDetail.getBooleanExtra("multiChannel", true));
            Activity detail = Robolectric.buildActivity(AlarmMessageDetailActivity.class, toDetail).setup().get();
            ImageView motion = detail.findViewById(R.id.device_settings_alarm_message_motion_detecion);
            // Always-false check, used as a pause of about 300 ms of real time while the looper
            // clock moves forward, so the page's initial state settles before it is read.
            waitFor(() -> false, 300);
            assertFalse(motion.isSelected());

            motion.performClick();
            // Waits up to 15 seconds, since the registration on the device is sent from a
            // background looper after a delay.
            waitFor(motion::isSelected, 15000);

            assertTrue("not subscribed", motion.isSelected());
            // the camera holds the phone's Android and iOS push registrations with motion detection on channel 0
            assertEquals(2, camera.pushSubscriptions.size());
            for (NET_MOBILE_PUSH_NOTIFY notify : camera.pushSubscriptions.values()) {
                // Each of the two registrations must carry code 284 and channel index 0 in its
                // first subscription.
                assertEquals(284, notify.pstuSubscribes[0].nCode);
                assertEquals(0, notify.pstuSubscribes[0].nIndexs[0]);
            }
            // and the push config names motion detection on channel 0
            String kept = Easy4IpComponentApi.instance().GetConfigContent("{\"Name\":\"push-P2P0008\"}");
            assertTrue(kept, kept.contains("{\"Code\":\"VideoMotion\",\"Indexs\":[0]}"));
        } finally {
            INetSDK.clearStandInDevices();
            Login.getInstance().uninit();
        }
    }

    @Test
    public void withoutAPushTokenNothingIsSubscribed() throws Exception {
        Activity detail = openChannelPage(0);
        ImageView motion = detail.findViewById(R.id.device_settings_alarm_message_motion_detecion);
        // Waits for the alarm state fetch before clicking, as in the subscribe test.
        waitFor(() -> cloud.calls().contains("HTTP things.easy4ipdevice.AlarmEnableGet"));

        motion.performClick();
        // No token was stored in this test, so the click should fail at once; one idle is enough
        // to run it.
        idle();
        assertFalse(motion.isSelected());
        assertEquals(detail.getString(R.string.device_settings_push_google_error), ShadowToast.getTextOfLatestToast());
        // The cloud holds no alarmEnable state for the device, so nothing was sent to it.
        assertNull(cloud.deviceState(DEVICE, "alarmEnable"));
    }

    @Test
    public void aNumericChannelFromTheAlarmSettingGoesStraightToThatChannel() throws Exception {
        // The setting type and channel id "1" make the settings screen go to the channel list by
        // itself during openSettings.
        SettingActivity settings = openSettings(Constants.DeviceSettingType.DEV_ALARM_SUBSCRIBE.ordinal(), "1");
        Intent toList = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.mm.android.olddevicemodule.view.AlarmMessageChannelsActivity", toList.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(AlarmMessageChannelsActivity.class, toList).setup().get();
        // The channel list finishes itself once it has started the detail page for the given
        // channel.
        assertTrue("the list stays open", list.isFinishing());
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals("com.mm.android.olddevicemodule.view.AlarmMessageDetailActivity", toDetail.getComponent().getClassName());
        assertEquals(1, toDetail.getIntExtra("channelNum", -1));
        // Coming through the list, the detail page is marked as multi-channel.
        assertTrue(toDetail.getBooleanExtra("multiChannel", false));
    }

    // ---- helpers

    private SettingActivity openSettings(int type, String channelId) throws Exception {
        // Reset before each settings screen is built.
        ClickClock.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        intent.putExtra("device_id", DEVICE);
        // The setting type and channel extras are added only for a type of 0 or more.
        if (type >= 0) {
            intent.putExtra("DEVICE_SETTING_TYPE_PARAM", type);
            intent.putExtra("channel_id", channelId);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // Drains startup work so any screen the settings activity starts by itself is already
        // queued.
        idle();
        return settings;
    }

    /** The channel's alarm page, reached from the settings screen through the channel list. */
    private Activity openChannelPage(int channel) throws Exception {
        SettingActivity settings = openSettings(-1, null);
        settings.findViewById(R.id.device_settings_alarm_message).performClick();
        Intent toList = shadowOf(settings).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(AlarmMessageChannelsActivity.class, toList).setup().get();
        ListView channels = list.findViewById(R.id.device_settings_alarm_message_list);
        // Position and id are both the channel index, as the list's rows are in channel order.
        channels.performItemClick(channels.getAdapter().getView(channel, null, channels), channel, channel);
        Activity detail = Robolectric.buildActivity(AlarmMessageDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        return detail;
    }

    /** The alarm types the cloud keeps subscribed on the device's channel. */
    private java.util.List<String> typesOf(int channel) {
        java.util.List<String> types = new java.util.ArrayList<>();
        JsonElement kept = cloud.deviceState(DEVICE, "alarmEnable");
        // No state kept yet counts as no types, so the result is "[]".
        if (kept == null) {
            return types;
        }
        // Every channel entry whose channelid matches adds its types in order, so repeated entries
        // for one channel are joined together.
        for (JsonElement c : kept.getAsJsonObject().getAsJsonArray("channels")) {
            JsonObject ch = c.getAsJsonObject();
            if (ch.get("channelid").getAsInt() == channel) {
                for (JsonElement t : ch.getAsJsonArray("channelalarmtype")) {
                    types.add(t.getAsJsonObject().get("type").getAsString());
                }
            }
        }
        return types;
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.device_settings_alarm_message_channel_name)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A condition the local waitFor polls.
     */
    private interface Check {
        boolean ok();
    }

    /**
     * Waits at most 15 seconds and does not fail on timeout; callers assert after it returns.
     */
    private static void waitFor(Check check) throws InterruptedException {
        waitFor(check, 15000);
    }

    /**
     * Polls against the wall clock while moving the main looper's clock forward.
     */
    private static void waitFor(Check check, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Each pass moves the looper clock 50 ms and sleeps at least 10 ms of real time, so a 300
        // ms wait makes at most about 30 passes and advances the looper clock by up to about 1.5
        // s.
        while (!check.ok() && System.currentTimeMillis() < end) {
            // the clock moves too: the push registration is sent from a background looper after a delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Drains the looper once more whether the check passed or time ran out.
        idle();
    }
}
