/*
 * setUp and tearDown prepare and clear the same seeded server and signed-in session with CAM0005
 * loaded as the single-area test does. The first test goes from the intrusion page's zone switch
 * through the route into PreviewSettingActivity, reads the held zone from the fragment, resets it
 * through a confirm dialog, saves, and polls cloudHumanZone until the cloud holds the new points.
 * The other two tests work without the route: one reads the intrusion page's sensitivity row, and
 * the other marks the camera offline through the device manager API and checks that the zone page
 * still reaches the resumed state.
 */
package com.mm.android.playmodule.previewsetting;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.mm.android.devicemodule.devicemanager.p_Intrusiondetection.IntrusionDetectionActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.Point2;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.api.DeviceApiClient;
import com.mm.android.playmodule.entity.AiDetectionReqParams;
import com.mm.android.playmodule.previewsetting.p_motionarea.MultiMotionAreaSettingFragment;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera's intrusion detection settings: the activity zone row opens the old play module's
 * preview settings in human-zone mode (through the route /playModule/activity/PreviewSettingActivity).
 * The page shows the human zone the cloud holds; resetting it to the whole picture and saving
 * sends the full-frame zone, which the cloud then holds. The page's sensitivity row shows the
 * intrusion sensitivity level the cloud holds for the channel (crSens).
 */
@RunWith(RobolectricTestRunner.class)
public class MultiMotionAreaSettingTest {

    /**
     * A fresh server each test, closed in tearDown after the account data is cleared.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Bound to the entry HTTP port from ServerConfigManager, so app requests reach this
        // server.
        cloud = CloudStandIn.start("cloud/seed-pmpreview.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0005"));
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void activityZoneShowsTheCloudsHumanZoneAndSavesTheResetOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Only the playback router is initialised; this path needs no media canary setting.
        ProviderRouter.getPlaybackRouter().init(app);

        Intent open = new Intent(app, IntrusionDetectionActivity.class);
        open.putExtra("device_id", "CAM0005");
        open.putExtra("channel_id", "0");
        IntrusionDetectionActivity intrusion = Robolectric.buildActivity(IntrusionDetectionActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The switch starts the preview page through a route rather than at once, so the started
        // intent has to be waited for.
        intrusion.findViewById(com.mm.android.devicemodule.R.id.intrusion_detection_activity_zone_switch).performClick();

        // the route passes ARouter's interceptors off the main thread before the screen starts
        waitFor(() -> shadowOf(intrusion).peekNextStartedActivity() != null);
        // peek leaves the intent queued while waiting; getNextStartedActivity then takes it off
        // the queue to replay it.
        Intent started = shadowOf(intrusion).getNextStartedActivity();
        assertEquals(PreviewSettingActivity.class.getName(), started.getComponent().getClassName());
        // The "human" extra is what the fourth test passes by hand to reach the same zone page.
        assertEquals("human", started.getStringExtra("remindRegionPlayType"));

        PreviewSettingActivity screen = Robolectric.buildActivity(PreviewSettingActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        assertTrue(page instanceof MultiMotionAreaSettingFragment);
        // The cast gives access to getAllRegions, which maps each zone's name to its corner
        // points.
        MultiMotionAreaSettingFragment zones = (MultiMotionAreaSettingFragment) page;

        // the cloud's zone: four corners of the middle of the picture
        waitFor(() -> zones.getAllRegions().size() == 1);
        // The single zone held is keyed "Zone 1". Point 0's x must be 1000 and point 2's y must be
        // 7000, each within a tolerance of 2 rather than exact.
        List<Point2> held = zones.getAllRegions().get("Zone 1");
        assertEquals(4, held.size());
        assertEquals(1000f, held.get(0).getX(), 2f);
        assertEquals(7000f, held.get(2).getY(), 2f);

        // The reset shows a confirm dialog as a child fragment of the zones fragment; the idle
        // lets that fragment commit before the search below.
        screen.findViewById(R.id.motion_area_setting_reset_config_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog dialog = null;
        // Every child fragment is scanned, and the last LCAlertDialog found is kept.
        for (Fragment f : zones.getChildFragmentManager().getFragments()) {
            if (f instanceof LCAlertDialog) {
                dialog = (LCAlertDialog) f;
            }
        }
        assertNotNull(dialog);
        // The right button applies the reset; the idle lets it take effect before save is clicked,
        // so the saved zone is the reset one.
        dialog.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.motion_area_setting_save_btn).performClick();

        // the whole picture, six points from the top left corner down and over to the top right
        waitFor(() -> cloudHumanZone() != null && cloudHumanZone().size() == 6);
        // Each point is an [x, y] array. Point 0 must have x 0, and point 3 must have 8191 on both
        // axes, each within 2.
        JsonArray saved = cloudHumanZone();
        assertEquals(0f, saved.get(0).getAsJsonArray().get(0).getAsFloat(), 2f);
        assertEquals(8191f, saved.get(3).getAsJsonArray().get(0).getAsFloat(), 2f);
        assertEquals(8191f, saved.get(3).getAsJsonArray().get(1).getAsFloat(), 2f);
        screen.finish();
    }

    @Test
    public void theIntrusionPageShowsTheChannelsSensitivityLevel() throws Exception {
        // No network or router setup is done: this test only opens the intrusion page and reads
        // one row.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IntrusionDetectionActivity.class);
        open.putExtra("device_id", "CAM0005");
        open.putExtra("channel_id", "0");
        IntrusionDetectionActivity intrusion = Robolectric.buildActivity(IntrusionDetectionActivity.class, open).setup().get();
        CommonItem sensitivity = intrusion.findViewById(com.mm.android.devicemodule.R.id.intrusion_detection_motion_sensitivity_switch);

        // crSens gear 4 on channel 0 in the seed
        waitFor(() -> sensitivity.getNameTv().getText().length() > 0, "the sensitivity row never loaded");
        // The row's name text carries the level itself, so seed gear 4 reads "4".
        assertEquals("4", sensitivity.getNameTv().getText().toString());
        intrusion.finish();
    }

    @Test
    public void anOfflineCamerasZonePageOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderRouter.getPlaybackRouter().init(app);
        // The camera is marked offline before the page is built, so the page opens in the offline
        // state.
        ProviderRouter.getDeviceManagerApi().updateDeviceStatus("CAM0005", "offline");
        Intent open = new Intent(app, PreviewSettingActivity.class);
        open.putExtra("device_id", "CAM0005");
        open.putExtra("channel_id", "0");
        open.putExtra("remindRegionPlayType", "human");

        PreviewSettingActivity screen = Robolectric.buildActivity(PreviewSettingActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        assertTrue(page instanceof MultiMotionAreaSettingFragment);
        // Being resumed shows that the fragment came up fully instead of the page closing on the
        // offline camera.
        assertTrue(page.isResumed());
        screen.finish();
    }

    /** The human zone the cloud holds for CAM0005's channel 0, as the app reads it back. */
    private JsonArray cloudHumanZone() {
        // The request asks for the "human" region only. The reply's human field is a JSON string
        // that is parsed into an array of [x, y] points, and any failure along the way returns
        // null so that polling continues.
        try {
            AiDetectionReqParams params = new AiDetectionReqParams();
            params.setRegion(Collections.singletonList("human"));
            String human = new DeviceApiClient().getAiDetection("CAM0005", "0", params, 5000).getRegion().getHuman();
            return JsonParser.parseString(human).getAsJsonArray();
        } catch (Exception e) {
            return null;
        }
    }
}
