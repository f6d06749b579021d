package com.mm.android.deviceaddmodule.p_ap.hubap;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.DeviceAddActivity;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A hub's channel add (the hub detail's add button opens the add-device route with hub_pair_param):
 * the hub's three guide steps, the first with the hub type's guide from the cloud; Back goes to
 * the step before, and the last step's Next closes the wizard.
 */
@RunWith(RobolectricTestRunner.class)
public class HubapGuideTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void hubGuideStepsLeadToTheEndOfTheWizard() throws Exception {
        DeviceAddActivity screen = hubWizard();
        assertTrue(step(screen) instanceof HubapGuide1Fragment);
        // The page asks for the hub type's guide a moment after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> cloud.calls().contains("HTTP client.config.IntroductionInfosGetByLanguageModel"));

        next(screen);
        assertTrue(step(screen) instanceof HubapGuide2Fragment);
        next(screen);
        assertTrue(step(screen) instanceof HubapGuide3Fragment);
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step(screen) instanceof HubapGuide2Fragment);
        next(screen);
        next(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void firstStepIsActiveAgainWhenBackFromTheSecond() throws Exception {
        DeviceAddActivity screen = hubWizard();
        next(screen);
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step(screen) instanceof HubapGuide1Fragment);
        // Its view is shown again, so its callbacks (the guide's answer) are not dropped.
        assertTrue(((HubapGuide1Fragment) step(screen)).isViewActive());
    }

    /** Opens the add-device route as the hub detail's add button does; its first guide step shows. */
    private static DeviceAddActivity hubWizard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").withBoolean("hub_pair_param", true)
                .withString("device_param", "NVR0002").withString("hub_type_param", "HUB2").navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();
    }

    private static void next(DeviceAddActivity screen) {
        step(screen).requireView().findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment step(DeviceAddActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
    }
}
