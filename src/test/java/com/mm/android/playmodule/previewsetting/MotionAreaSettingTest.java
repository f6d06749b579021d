/*
 * Each test runs against a CloudStandIn started from the preview seed, with a signed-in session
 * and camera CAM0005 loaded; setUp builds this and tearDown clears it, so no account or server
 * carries into the next test. The first test walks from the detection row into
 * PreviewSettingActivity and checks the area's load, invert and save against the cloud. The second
 * opens the preview page directly and checks only that a save closes it. Both helpers read outside
 * state for polling: cloudRegion reads the saved region back through the app's device API, and
 * sdkLogged scans the captured log lines.
 */
package com.mm.android.playmodule.previewsetting;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.devicemanager.p_defencesettings.DefenceSettingActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.previewsetting.p_motionarea.MotionAreaSettingFragment;
import com.mm.android.playmodule.previewsetting.views.MotionAreaView;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera's detection settings (media canary off): the human activity zone row opens the old play
 * module's preview settings in single motion area mode. The page asks the device for the
 * channel's live picture and shows the motion area the cloud holds (18 x 22 cells, upper half
 * set); inverting it and saving sends the new area, which the cloud then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class MotionAreaSettingTest {

    /**
     * One int per motion-area row with one bit per cell, so a row whose 22 cells are all set
     * encodes as the 22 low bits: (1 << 22) - 1 = 4194303.
     */
    private static final int FULL_ROW = (1 << 22) - 1;

    /**
     * Replaced in every setUp and closed in tearDown, so each test gets a fresh server built from
     * the seed.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The server is bound to the entry HTTP port that ServerConfigManager reports, so the
        // app's own requests reach it unchanged.
        cloud = CloudStandIn.start("cloud/seed-pmpreview.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in and device load must each report 1, or setup fails before any screen is built.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0005"));
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        // Account data is cleared before the server closes, so the next setUp signs in from an
        // empty account state.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void humanActivityZoneLoadsTheCloudsAreaAndSavesTheEditedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone is on Wi-Fi: on a mobile network the player first asks whether to play over it
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ProviderRouter.getUserProvider().setMediaCanaryOn(false);
        // ARouter keeps its providers across the tests of a run; this run's application is the
        // context they hand on, as on first use
        ProviderRouter.getIotPlaybackRouter().init(app);
        ProviderRouter.getPlaybackRouter().init(app);

        Intent open = new Intent(app, DefenceSettingActivity.class);
        open.putExtra("device_id", "CAM0005");
        open.putExtra("channel_id", "0");
        // setup() drives the activity through create, start and resume; the idle then runs the
        // tasks posted to the main looper before the row is inspected.
        DefenceSettingActivity detection = Robolectric.buildActivity(DefenceSettingActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View zoneRow = detection.findViewById(com.mm.android.devicemodule.R.id.defence_human_activity_zone_item);
        // performClick fires even on a hidden view, so the visibility check is what proves the row
        // is actually offered to the user.
        assertEquals(View.VISIBLE, zoneRow.getVisibility());
        zoneRow.performClick();

        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the application's queue and replayed into a new activity below.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened", started);
        assertEquals(PreviewSettingActivity.class.getName(), started.getComponent().getClassName());
        // The second test sets this same extra by hand to reach the single motion area page.
        assertTrue(started.getBooleanExtra("IS_REMIND_REGION", false));

        PreviewSettingActivity screen = Robolectric.buildActivity(PreviewSettingActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        assertTrue(page instanceof MotionAreaSettingFragment);
        // The grid view is found on the activity by id, since the fragment's layout is part of the
        // activity's view tree.
        MotionAreaView area = screen.findViewById(R.id.motion_area_setting_motion_area_view);

        // the area the cloud holds: the upper nine of eighteen rows set
        waitFor(() -> area.getAreas() != null && area.getAreas().length == 18 && area.getAreas()[0][0] == 1);
        // The grid is indexed [row][column], 18 rows of 22 bytes. Row 8 is the last of the upper
        // nine, so its last cell (21) is set, while row 9 is the first clear row, so its cell 0 is
        // 0: these are the two sides of the boundary.
        byte[][] loaded = area.getAreas();
        assertEquals(22, loaded[0].length);
        assertEquals(1, loaded[8][21]);
        assertEquals(0, loaded[9][0]);
        // the live picture of the channel is asked of the device
        waitFor(() -> sdkLogged("CAM0005"));

        // Save is checked disabled before any edit and enabled after the single invert click,
        // which covers both states around that one click.
        View save = screen.findViewById(R.id.motion_area_setting_save_btn);
        assertTrue(!save.isEnabled());
        screen.findViewById(R.id.motion_area_setting_reverse_btn).performClick();
        assertTrue(save.isEnabled());
        save.performClick();

        // Inverting nine set rows over nine clear rows gives nine 0 values and then nine FULL_ROW
        // values (4194303), 18 comma-separated numbers listed from the top row down.
        String inverted = "0,0,0,0,0,0,0,0,0," + FULL_ROW + "," + FULL_ROW + "," + FULL_ROW + "," + FULL_ROW + ","
                + FULL_ROW + "," + FULL_ROW + "," + FULL_ROW + "," + FULL_ROW + "," + FULL_ROW;
        waitFor(() -> inverted.equals(cloudRegion()));
        assertEquals(inverted, cloudRegion());
        // The success toast is checked only after the cloud already holds the new region, so the
        // toast is tied to a save that took effect.
        waitFor(() -> screen.getString(com.mm.android.devicemodule.R.string.device_manager_save_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(com.mm.android.devicemodule.R.string.device_manager_save_success),
                ShadowToast.getTextOfLatestToast());
        // Finishing the activity keeps it from outliving the test.
        screen.finish();
    }

    @Test
    public void savingTheAreaClosesThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The IoT router and the media canary setting are left alone, because this test skips the
        // detection screen and opens the preview page directly.
        ProviderRouter.getPlaybackRouter().init(app);
        // This is the same intent the detection row produced in the first test, with
        // IS_REMIND_REGION set by hand.
        Intent open = new Intent(app, PreviewSettingActivity.class);
        open.putExtra("device_id", "CAM0005");
        open.putExtra("channel_id", "0");
        open.putExtra("IS_REMIND_REGION", true);

        // No explicit idle follows setup; the area check below waits for the load instead.
        PreviewSettingActivity screen = Robolectric.buildActivity(PreviewSettingActivity.class, open).setup().get();
        MotionAreaView area = screen.findViewById(R.id.motion_area_setting_motion_area_view);
        waitFor(() -> area.getAreas() != null && area.getAreas().length == 18 && area.getAreas()[0][0] == 1);
        screen.findViewById(R.id.motion_area_setting_reverse_btn).performClick();
        screen.findViewById(R.id.motion_area_setting_save_btn).performClick();
        waitFor(() -> screen.getString(com.mm.android.devicemodule.R.string.device_manager_save_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        // the page closes a second after the save is answered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    /** The region the cloud holds for CAM0005's channel 0, as the app reads it back. */
    private String cloudRegion() {
        // Any exception from the read becomes null, which never equals the expected string, so
        // waitFor keeps polling instead of failing on the first miss.
        try {
            return ProviderRouter.getDeviceApi().getMotionRegion("CAM0005", "0", 5000).getRegion();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks through every message logged under the tag LCSDK and returns true on the first one
     * that contains the text, here the device id, to show the device was asked for its picture.
     */
    private static boolean sdkLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LCSDK")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
