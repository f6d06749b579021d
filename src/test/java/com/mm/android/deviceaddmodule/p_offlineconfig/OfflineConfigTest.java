/*
 * Opens the add-device wizard through its ARouter route with the extras a device's network set-up
 * passes, builds the started activity with Robolectric, and checks that the offline-config step
 * loads the device from the cloud and hands over to the model page. setUp starts a fresh cloud,
 * connects the clients with the app's error-code filter and signs one account in. tearDown clears
 * the account data and closes that cloud, so every test begins with its own cloud and session. The
 * flow's state is read back from the DeviceAddModel singleton, which the wizard fills while it
 * runs.
 */
package com.mm.android.deviceaddmodule.p_offlineconfig;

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
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.p_showdevicemodel.TipShowModelFragment;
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
 * Putting a bound device on the network again (a device's "configure network" entry, which opens
 * the add-device route with offline_config_param): the wizard loads the device's info from the
 * cloud and shows its model page, whose network steps follow, in the mode that binds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineConfigTest {

    /**
     * This must match the path DeviceAddActivity is registered under in ARouter; with any other
     * path no activity is started and the wait in open has nothing to find.
     */
    private static final String ROUTE = "/DeviceAddModule/activity/DeviceAddActivity";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The wizard's cloud lookups need a signed-in account, so setUp stops here unless the
        // sign-in returns 1.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // Account data is cleared before the cloud closes, so the next test's setUp signs in from
        // an empty session.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void boundDeviceIsConfiguredAgainFromItsModelPage() throws Exception {
        DeviceAddActivity screen = open("CAM0001");
        // The model page arrives only after the cloud answers the device lookup, so this polls
        // rather than checking once.
        waitFor(() -> step(screen) instanceof TipShowModelFragment);
        assertTrue(cloud.calls().contains("HTTP device.manager.UserDeviceInfoToBindGet"));
        assertEquals("CAM0001", DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn());
        // The offline_config_param extra puts the flow in Wi-Fi offline mode, the mode in which
        // nothing is bound.
        assertTrue(DeviceAddModel.getInstance().getDeviceAddInfo().isWifiOfflineMode());
    }

    private DeviceAddActivity open(String deviceId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // As a device's network set-up does for a device that is not on line.
        ARouter.getInstance().build(ROUTE).withString("device_model_name_param", "Cube camera")
                .withString("device_imei_param", "").withSerializable("device_param", deviceId)
                .withString("sc_code_param", "").withString("device_pwd_param", "")
                .withBoolean("offline_config_param", true).navigation(app);
        // Navigating from the application context only records the intent under Robolectric; the
        // test takes that intent and builds the activity from it, so the route's extras reach
        // DeviceAddActivity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();
        // Before any loading, the first step shown is the offline-config page.
        assertTrue(step(screen) instanceof OfflineConfigFragment);
        // The page starts its loading a moment after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return screen;
    }

    /**
     * Each wizard step replaces the fragment in device_add_content, so this returns the current
     * step, or null if none is shown.
     */
    private static Fragment step(DeviceAddActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
    }
}
