/*
 * Drives the notification page the way the app reaches it. Each test signs in and loads one camera
 * against a local cloud started from a seed file. It then opens the channel settings as the device
 * detail does, taps the notifications row, and builds the page from the Intent that row started.
 * The tests poll with waitFor until the cloud's values reach the switches, tap a switch, and check
 * the page and the app-side queries. The seeded cloud, the signed-in account and the loaded camera
 * belong to one test, and tearDown clears them.
 */
package com.mm.android.devicemodule.devicemanager.p_notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.BaseItemFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera's channel settings page has a "Notifications" row; it opens the notification page,
 * which shows the alarm push and device offline switches as the cloud holds them. A switch the
 * user flips is kept by the cloud and shown again on the next open.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsSettingActivityTest {

    /**
     * Started in setUp from the seed file for every test and closed in tearDown, so each test
     * begins from the same cloud contents.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Utils gets the application before the cloud connection and the sign-in run app code.
        Utils.init(RuntimeEnvironment.getApplication());
        // The cloud is bound to the entry HTTP port the app's server config returns, so the app's
        // own requests go to it.
        cloud = CloudStandIn.start("cloud/seed-detection.json", ServerConfigManager.getInstance().getEntryHttpPort());
        // ApiErrorCodeFilter is set as the code filter on the connection.
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The sign-in and the device load are each asserted to return 1, so a failed setup stops
        // the test here rather than later on the page.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        // Signed-in account data is cleared so it does not carry into the next test.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void offlineNotificationTurnedOnIsKeptAndShownOnTheNextOpen() throws Exception {
        // The same Intent is used again below for the second open, so both opens carry the device
        // and channel checked in openFromChannelSettings.
        Intent opened = openFromChannelSettings();
        NotificationsSettingActivity page = Robolectric.buildActivity(NotificationsSettingActivity.class, opened).setup().get();
        CommonItem alarm = page.findViewById(R.id.alarm_notification_switch);
        CommonItem offline = page.findViewById(R.id.device_offline_notification_switch);
        // The alarm switch turning on is the first sign that the cloud's settings reached the
        // page.
        waitFor(alarm::isSwitchSelected, "the alarm push switch never showed the cloud's on");
        // The offline row shows a progress circle while it loads, so its switch state is read only
        // once no visible ProgressBar is left in it.
        waitFor(() -> !loading(offline), "the offline switch never loaded");
        assertEquals(View.VISIBLE, page.findViewById(R.id.device_offline_notification_layout).getVisibility());
        // The seed holds the offline notification off, so this switch starts unselected and the
        // tap below must turn it on.
        assertFalse("the seed's offline notification is off", offline.isSwitchSelected());

        // The tap goes to the row's clickable image, which switchOf finds.
        switchOf(offline).performClick();
        waitFor(offline::isSwitchSelected, "the offline switch did not turn on");
        // Once the switch shows on, the app-side query for the camera's offlineEvent pair is
        // expected to return true.
        assertTrue(ProviderRouter.getSaasProvider().checkNamedPair("CAM0001", "offlineEvent", 10000));

        // The first page is finished and a fresh instance is built from the same Intent, so the on
        // state must appear through the new page's own load.
        page.finish();
        NotificationsSettingActivity again = Robolectric.buildActivity(NotificationsSettingActivity.class, opened).setup().get();
        CommonItem offlineAgain = again.findViewById(R.id.device_offline_notification_switch);
        waitFor(offlineAgain::isSwitchSelected, "the next open did not show the offline notification on");
    }

    @Test
    public void turningAlarmPushOffAsksFirstThenTheCloudKeepsItOff() throws Exception {
        NotificationsSettingActivity page = Robolectric.buildActivity(NotificationsSettingActivity.class, openFromChannelSettings()).setup().get();
        CommonItem alarm = page.findViewById(R.id.alarm_notification_switch);
        waitFor(alarm::isSwitchSelected, "the alarm push switch never showed the cloud's on");

        // The tap is expected to raise a confirm dialog, and idling the main looper lets the
        // fragment transaction that adds the dialog run.
        switchOf(alarm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last LCAlertDialog among the page's fragments is kept, and it stays null if no
        // dialog was added.
        LCAlertDialog dialog = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                dialog = (LCAlertDialog) f;
            }
        }
        assertNotNull("no confirmation", dialog);
        // Before the confirm, this query for channel 0 returns true. After the confirm, the same
        // query must return false.
        assertTrue("nothing is sent before the confirmation", ProviderRouter.getSaasProvider().removeRecordById("CAM0001", "0", 10000));

        // Tapping the dialog's right button confirms. The switch must then turn off, the query
        // must flip, and the cached channel's remind status must read "off".
        dialog.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        waitFor(() -> !alarm.isSwitchSelected(), "the alarm push switch did not turn off");
        assertFalse(ProviderRouter.getSaasProvider().removeRecordById("CAM0001", "0", 10000));
        assertEquals("off", ProviderRouter.getDeviceManagerApi().getChannel("CAM0001", "0").getRemindStatus());
    }

    /** Opens the channel settings the way the device detail does and taps its notifications row. */
    private static Intent openFromChannelSettings() throws Exception {
        // A bare Activity plays the device detail so that openDeviceSetting has a context to start
        // from.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, "CAM0001", "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        // peekNextStartedActivity leaves the Intent queued, so the getNextStartedActivity call
        // below can still take it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, "no screen opened");
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The settings content sits in the R.id.comment container as a BaseItemFragment, and the
        // notifications row is looked up there by its stub id.
        BaseItemFragment page = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_notification);
        assertNotNull("no notifications row", row);
        // Clicking through the row's presenter must start the next screen from the settings
        // activity. That Intent must name NotificationsSettingActivity and carry device_id CAM0001
        // and channel_id 0.
        row.onClick2(page.getView());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        assertEquals(NotificationsSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CAM0001", next.getStringExtra("device_id"));
        assertEquals("0", next.getStringExtra("channel_id"));
        return next;
    }

    /** Whether the row's loading circle still shows. */
    private static boolean loading(View view) {
        // The search is depth-first. A visible ProgressBar anywhere under the view means the row
        // is still loading. A hidden ProgressBar, or a leaf that is not a group, yields false.
        if (view instanceof ProgressBar) {
            return view.getVisibility() == View.VISIBLE;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The switch image of a row (the one tappable image in it). */
    private static View switchOf(View view) {
        // The search is depth-first and returns the first ImageView with a click listener in child
        // order, or null when the tree has none.
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = switchOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
