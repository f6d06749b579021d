/*
 * Opens the add-device wizard through its route and sets a serial number on the flow. It then puts
 * the signal check step into the wizard's content container by hand and waits for the guide to
 * appear. It checks the device-details call reached the cloud and that the serial was passed on.
 * setUp and tearDown give each test its own cloud and a signed-in account, and clear them
 * afterwards.
 */
package com.mm.android.deviceaddmodule.p_signal;

import android.app.Application;
import android.content.Intent;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.DeviceAddActivity;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.playmodule.previewsetting.p_signcheck.SignalGuideFragment;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signal check step loads the added device from the cloud and shows the old play module's
 * signal guide, which it finds by its route (/playModule/fragment/SignalGuideFragmentPath), with
 * the device handed over on the screen's intent.
 */
@RunWith(RobolectricTestRunner.class)
public class SignalCheckTest {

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
    public void signalGuideOfTheAddedDeviceIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();
        // The serial is set on the model singleton after the activity exists but before the step
        // is added, because the step looks this device up; the intent's "did" checked at the end
        // must equal it.
        DeviceAddModel.getInstance().getDeviceAddInfo().setDeviceSn("CAM0001");

        SignalCheckFragment check = SignalCheckFragment.newInstance();
        // commitNow attaches the step at once, so its child fragment manager can be polled by the
        // next line.
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.device_add_content, check).commitNow();
        // The guide is a child of the check step, held in its own R.id.fragment container, and it
        // appears only asynchronously after the step starts loading.
        waitFor(() -> check.getChildFragmentManager().findFragmentById(R.id.fragment) instanceof SignalGuideFragment);
        // The cloud records each call it answers, so this confirms the lookup by device ID took
        // place.
        assertTrue(cloud.calls().contains("HTTP device.list.DeviceDetailsInfoGetByDeviceId"));
        // The device reaches the guide as a "did" string extra on the activity's intent.
        assertEquals("CAM0001", screen.getIntent().getStringExtra("did"));
    }
}
