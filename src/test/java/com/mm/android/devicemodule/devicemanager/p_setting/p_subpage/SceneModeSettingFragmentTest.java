/*
 * Robolectric tests of the scene-mode sub page, built from a device taken from
 * BoundingBoxFragmentTest.camera() with its ability string set by the test. The sub page gets the
 * device in its intent, so setUp only signs in and does not load the device through the app. With
 * DDT in the ability, the away-delay row is visible. The test clicks it, checks the started
 * intent, builds the delay page and waits for the cloud's value to label it. With no DDT, the row
 * is GONE.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHDevice;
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

import static com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.BoundingBoxFragmentTest.camera;
import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene-mode row of a device opens the sub page on the scene-mode page type; for a device
 * with the away-delay ability (DDT) its away-delay row opens the away-arming delay page, which
 * shows the delay the cloud keeps (30 s in the test seed). Without the ability the row is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneModeSettingFragmentTest {

    /**
     * Started in setUp for each test and closed in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-devsub.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in only; the device reaches the page through the intent, not through
        // loadDeviceThroughApp.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void awayDelayRowOpensTheDelayPageWithTheCloudValue() throws Exception {
        DHDevice device = camera();
        // The ability is a comma-separated list; "DDT" here is the entry the test expects to show
        // the away-delay row.
        device.setAbility("WideDynamic,DDT");
        CommonSubPageActivity activity = openPage(device);
        View awayDelay = pageView(activity).findViewById(R.id.scenemode_away_delay_setting);
        assertEquals(View.VISIBLE, awayDelay.getVisibility());

        // No looper idle runs between the click and reading the started intent, so the start is
        // recorded during the click itself.
        awayDelay.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the delay page was not opened", next);
        assertEquals(AwayDelayedTimeConfigActivity.class.getName(), next.getComponent().getClassName());
        // The delay page receives the device by its id in the "device_id" extra.
        assertEquals("CAM0001", next.getStringExtra("device_id"));

        AwayDelayedTimeConfigActivity delay = Robolectric.buildActivity(AwayDelayedTimeConfigActivity.class, next).setup().get();
        CommonItem item = delay.findViewById(R.id.single_config_item);
        // The label stays empty until the cloud's delay arrives; the seed's value is shown as
        // "30S".
        waitFor(() -> item.getNameTv().getText().length() > 0);
        assertEquals("30S", item.getNameTv().getText().toString());
    }

    @Test
    public void aDeviceWithoutTheDelayAbilityHidesTheRow() throws Exception {
        DHDevice device = camera();
        // The same camera with "DDT" left out of its ability.
        device.setAbility("WideDynamic");
        CommonSubPageActivity activity = openPage(device);
        assertEquals(View.GONE, pageView(activity).findViewById(R.id.scenemode_away_delay_setting).getVisibility());
    }

    /** Opens the sub page with the extras the device settings page gives it. */
    private static CommonSubPageActivity openPage(DHDevice device) {
        // Besides building the page, fails the test unless the fragment in R.id.comment is
        // SceneModeSettingFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSubPageActivity.class);
        intent.putExtra("DHDEVICE_INFO", device);
        intent.putExtra("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_SCENE_MODE_SETTING");
        CommonSubPageActivity activity = Robolectric.buildActivity(CommonSubPageActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertTrue("scene mode page not shown: " + fragment, fragment instanceof SceneModeSettingFragment);
        return activity;
    }

    /**
     * Looks the fragment up again on each call and returns its root view.
     */
    private static View pageView(CommonSubPageActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.comment).getView();
    }
}
