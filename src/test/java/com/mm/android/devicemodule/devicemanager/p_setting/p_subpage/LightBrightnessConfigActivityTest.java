package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_setting.ChannelSettingFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CustomNumberProgressView;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The brightness row of a (non-WLV2) camera's spotlight page opens the brightness page: it shows
 * the gear the cloud keeps (50, level 2), and saving level 3 stores 75 in the cloud, closes the
 * page and labels the spotlight page's row "3".
 */
@RunWith(RobolectricTestRunner.class)
public class LightBrightnessConfigActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-subpages.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Returns 1 on success, so a missing device stops the test in setup.
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void savedBrightnessIsKeptByTheCloud() throws Exception {
        CommonSubPageActivity spotlight = openSpotlightPage();
        View page = spotlight.getSupportFragmentManager().findFragmentById(R.id.comment).getView();
        CommonItem brightnessRow = page.findViewById(R.id.light_brightness_switch);
        // The row is visible only once the spotlight page has loaded its state, so the test waits
        // for that before clicking.
        waitFor(() -> brightnessRow.getVisibility() == View.VISIBLE);
        assertEquals("the linkage spotlight is on, so the row shows", View.VISIBLE, brightnessRow.getVisibility());

        // Unlike the settings rows, which are driven through onClick2, this row is a plain view
        // and is clicked directly.
        brightnessRow.performClick();
        idle();
        Intent next = shadowOf(spotlight).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        assertEquals(LightBrightnessConfigActivity.class.getName(), next.getComponent().getClassName());

        // setup() brings the brightness activity to resumed, with the intent the spotlight page
        // built.
        ActivityController<LightBrightnessConfigActivity> controller = Robolectric.buildActivity(LightBrightnessConfigActivity.class, next).setup();
        LightBrightnessConfigActivity brightness = controller.get();
        CustomNumberProgressView gears = brightness.findViewById(R.id.custom_progress_view);
        // The gear view turns visible when the cloud's gear has arrived; reading it earlier would
        // see it hidden.
        waitFor(() -> gears.getVisibility() == View.VISIBLE);
        assertEquals("the cloud's gear did not show", View.VISIBLE, gears.getVisibility());
        View save = brightness.findViewById(R.id.save);
        // Save stays disabled while the shown gear is the loaded one.
        assertTrue("nothing changed yet, save is off", !save.isEnabled());

        // Calls the view's touch listener with gear 3, as a touch on that gear would.
        gears.touchNumberListener.onNumberTouched(3);
        assertTrue(save.isEnabled());
        save.performClick();
        // The page finishes once the save has gone through, so waiting on isFinishing also waits
        // for the cloud's answer.
        waitFor(brightness::isFinishing);
        assertTrue("the page did not close after saving", brightness.isFinishing());
        // Reads the bright gear straight from the cloud with a 10000 timeout: choosing gear 3
        // stored 75.
        assertEquals(75, ProviderRouter.getSaasProvider().listGears("CAM0001",
                Collections.singletonList("bright"), 10000).get(0).getValue());
        // Runs the spotlight page's pending work so its row shows the saved gear before the label
        // is read.
        idle();
        assertEquals("3", brightnessRow.getNameTv().getText().toString());
    }

    @Test
    public void aGearTheCloudDoesNotHoldOffersReloadInsteadOfGears() throws Exception {
        cloud.close();
        ProviderRouter.getUserProvider().clearAccountData();
        // this seed's camera holds no brightness gear
        cloud = CloudStandIn.start("cloud/seed-devsub-more.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        CommonSubPageActivity spotlight = openSpotlightPage();
        // Opens the brightness page through its static start, passing the loaded device's first
        // channel and 100. The spotlight page serves only as the activity that starts it.
        LightBrightnessConfigActivity.start(spotlight, ProviderRouter.getDeviceManagerApi().getDevice("CAM0001").getChannels().get(0), 100);
        Intent next = shadowOf(spotlight).getNextStartedActivity();
        LightBrightnessConfigActivity brightness = Robolectric.buildActivity(LightBrightnessConfigActivity.class, next).setup().get();
        waitFor(() -> cloud.calls().contains("HTTP things.control.GetGear"));
        View reload = brightness.findViewById(R.id.reload_btn);
        // isShown is true only if the button and all its ancestors are visible and attached.
        waitFor(() -> reload.isShown());
        assertTrue("no reload offered", reload.isShown());
        // With no gear to show, the gear view is gone.
        assertEquals(View.GONE, brightness.findViewById(R.id.custom_progress_view).getVisibility());
    }

    /** Opens the seeded camera's spotlight page from its channel settings row. */
    private CommonSubPageActivity openSpotlightPage() {
        // Same extras as the other settings tests: the seeded camera and its channel 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class);
        intent.putExtra("device_id", "CAM0001");
        intent.putExtra("channel_id", "0");
        intent.putExtra("IS_WAKEUP_DEVICE", false);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        ChannelSettingFragment<?> page = (ChannelSettingFragment<?>) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The spotlight row is found by the id of its view stub; a null presenter means the
        // settings page built no such row.
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_white_light_setting);
        assertNotNull("no spotlight row", row);
        // Clicks the row through its presenter, and idles so the start request is recorded.
        row.onClick2(page.getView());
        idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        // Builds the started sub page from the recorded intent, since Robolectric does not launch
        // it.
        CommonSubPageActivity sub = Robolectric.buildActivity(CommonSubPageActivity.class, next).setup().get();
        Fragment fragment = sub.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The spotlight page must be WhiteLightSettingFragment2K for the brightness row ids used
        // by the caller.
        assertTrue(fragment instanceof WhiteLightSettingFragment2K);
        return sub;
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
