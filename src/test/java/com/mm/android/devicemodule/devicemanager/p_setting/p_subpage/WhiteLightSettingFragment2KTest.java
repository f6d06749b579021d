package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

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
import com.mm.android.devicemodule.devicemanager.p_setting.ChannelSettingFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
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

import java.time.Duration;
import java.util.Collections;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The spotlight row of the seeded camera's channel settings opens the spotlight page: its
 * "activate spotlight" switch shows the state the cloud keeps (off) and switching it on reaches
 * the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteLightSettingFragment2KTest {

    /**
     * Started per test in setUp from its own seed and closed in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // This seed file differs from the one used by VideoSettingFragmentTest. It is served on
        // the entry port from the app's server config.
        cloud = CloudStandIn.start("cloud/seed-devsub-more.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void activatingTheSpotlightIsKeptByTheCloud() throws Exception {
        View page = openFromSettingsRow();
        CommonItem activate = page.findViewById(R.id.linkage_white_spotlight_switch);
        // until the page has handled the answer of its first query (not only sent it): handled after
        // the tap, that answer would switch the row back off
        waitFor(() -> loaded(activate));
        assertFalse("the seed's spotlight is off", activate.isSwitchSelected());

        // switchOf can return null. A row holding no clickable image would then end the test with
        // a NullPointerException here.
        switchOf(activate).performClick();
        // The method reference is polled until the row reports its switch as selected.
        waitFor(activate::isSwitchSelected);
        assertTrue("the switch did not turn on", activate.isSwitchSelected());
        // A switch that only looks on is not enough: the value must read "on" when queried back
        // from the cloud.
        assertEquals("on", ProviderRouter.getSaasProvider().queryAbilityStatus("CAM0001",
                Collections.singletonList("linkageWhiteLight"), null, 10000).getDeviceMap().get("linkageWhiteLight"));
    }

    @Test
    public void aWlv2CameraGetsNoBrightnessRow() throws Exception {
        View page = openFromSettingsRow();
        // 200 ms of main-looper time lets posted work run before the visibility checks. Both
        // brightness views must still be GONE after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, page.findViewById(R.id.light_brightness_switch).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.light_brightness_layout).getVisibility());
    }

    /** Taps the spotlight row of the channel settings and opens the page it starts. */
    private View openFromSettingsRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class);
        intent.putExtra("device_id", "CAM0001");
        intent.putExtra("channel_id", "0");
        intent.putExtra("IS_WAKEUP_DEVICE", false);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        // The cast fails the test with a ClassCastException if the container holds any other
        // fragment.
        ChannelSettingFragment<?> page = (ChannelSettingFragment<?>) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        // A null here means no presenter is kept for the spotlight viewstub id, and the test stops
        // with "no spotlight row".
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_white_light_setting);
        assertNotNull("no spotlight row", row);
        // onClick2 is called directly on the presenter, with the page view as argument, instead of
        // finding and clicking a row view.
        row.onClick2(page.getView());
        // Idling runs the work the click posted, so the started intent is recorded before
        // getNextStartedActivity reads it.
        idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        assertTrue(next.getSerializableExtra("DHCHANNEL_INFO") instanceof DHChannel);
        // The sub activity is built from the exact intent the row started, so the page gets the
        // row's own extras.
        CommonSubPageActivity sub = Robolectric.buildActivity(CommonSubPageActivity.class, next).setup().get();
        Fragment fragment = sub.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The fragment class is compared by its full name as a string, not by a class literal.
        assertEquals("com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.WhiteLightSettingFragment2K",
                fragment.getClass().getName());
        return fragment.getView();
    }

    /** Whether a row's loading circle (one of its own views) has gone: its value has come. */
    private static boolean loaded(ViewGroup row) {
        // Only direct children of the row are checked, so a progress bar nested deeper does not
        // count. A row with no visible ProgressBar child, including one with no children at all,
        // counts as loaded.
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof ProgressBar && row.getChildAt(i).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The switch image of a row (the one tappable image in it). */
    private static View switchOf(View view) {
        // The search is depth-first in child order. The first ImageView with a click listener is
        // returned, so with two such images the earlier one is chosen. It returns null when none
        // is found.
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

    private static void idle() {
        // Runs every task already queued on the main looper, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
