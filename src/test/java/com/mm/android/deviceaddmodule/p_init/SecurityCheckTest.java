package com.mm.android.deviceaddmodule.p_init;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.StandInLan;
import com.mm.android.deviceaddmodule.DeviceAddActivity;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.p_cloudconnect.CloudConnectFragment;
import com.mm.android.deviceaddmodule.p_showdevicemodel.TipShowModelFragment;
import com.mm.android.deviceaddmodule.p_wiredwireless.WifiPwdFragment;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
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

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A hotspot (SoftAP) device that the search already finds on the phone's network goes from its
 * model page through the security check before init: one without an account is initialised, one
 * with an account is connected to the cloud, and one not found in the check's 30 s sends the user
 * to the Wi-Fi step. The device is seeded in src/test/resources/cloud/seed-devadd.json.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityCheckTest {

    private static final String ROUTE = "/DeviceAddModule/activity/DeviceAddActivity";
    private static final String SN = "CAM7500SOFTAP01";

    private CloudStandIn cloud;
    private ActivityController<DeviceAddActivity> wizard;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-devadd.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // The user leaves the wizard: its cloud step keeps asking whether the device is on line
        // (60 s), and only a page that is gone drops the answer, which would otherwise go on with
        // the flow a later test has started (binding that test's device)
        if (wizard != null) {
            wizard.pause().stop().destroy();
        }
        INetSDK.clearStandInDevices();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void deviceWithoutAccountIsInitialisedAfterTheCheck() throws Exception {
        StandInLan.add(SN, "192.168.1.120", null).initStatus = 1;
        DeviceAddActivity screen = modelPage();
        step(screen).requireView().findViewById(R.id.tv_next).performClick();
        waitFor(() -> step(screen) instanceof InitFragment);
        assertTrue(screen.getSupportFragmentManager().getBackStackEntryCount() >= 2);
    }

    @Test
    public void deviceWithAccountIsConnectedToTheCloud() throws Exception {
        StandInLan.add(SN, "192.168.1.120", "Attic-pass-1").initStatus = 2;
        DeviceAddActivity screen = modelPage();
        step(screen).requireView().findViewById(R.id.tv_next).performClick();
        waitFor(() -> step(screen) instanceof CloudConnectFragment);
        // the cloud step asks every 2 s for 60 s whether the device is on line, page or no page,
        // and the asks would reach later tests' clouds: it is stopped as the page stops it when it
        // goes on, and its last ask (after the pause) is let end on this test's cloud
        DeviceAddModel.getInstance().setPolling(false);
        Thread.sleep(2500);
    }

    @Test
    public void deviceNotFoundInTheCheckTimeLeadsToTheWifiStep() throws Exception {
        DeviceAddActivity screen = modelPage();
        // As the model page does for a device the search found: the check, which no longer finds it.
        DeviceAddNavigator.goSoftApNetInfo(step(screen), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step(screen) instanceof SecurityCheckFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> step(screen) instanceof WifiPwdFragment);
    }

    /** Types the device's serial number; waits for its model page. */
    private DeviceAddActivity modelPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(ROUTE).navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        wizard = Robolectric.buildActivity(DeviceAddActivity.class, started).setup();
        DeviceAddActivity screen = wizard.get();
        ((EditText) screen.findViewById(R.id.et_user_input)).setText(SN);
        screen.findViewById(R.id.next_btn).performClick();
        waitFor(() -> step(screen) instanceof TipShowModelFragment);
        return screen;
    }

    private static Fragment step(DeviceAddActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
    }
}
