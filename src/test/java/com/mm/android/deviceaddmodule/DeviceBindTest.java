package com.mm.android.deviceaddmodule;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.p_bindsuccess.BindSuccessFragment;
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
import org.robolectric.shadows.ShadowToast;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a device binds it to the account: the serial number of a device the cloud knows and no
 * account holds, typed into the add-device screen, shows the recognised model; Next waits for the
 * device to be on line, binds it (UserDeviceBind) and shows the bind-success step, and the cloud
 * then lists the device under the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindTest {

    private static final String ROUTE = "/DeviceAddModule/activity/DeviceAddActivity";
    private static final String ACCOUNT = "alice@example.com";
    /** Seeded in stubs/server/resources/cloud/seed.json under unboundDevices, on line. */
    private static final String UNBOUND_SN = "CAM7000ADDME01";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void typedSerialNumberIsBoundToTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(ROUTE).withBoolean("device_add_is_sacn", false).navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();
        assertFalse(cloud.accountHolds(ACCOUNT, UNBOUND_SN));

        // The serial number and the security code from the device's label.
        ((EditText) screen.findViewById(R.id.et_user_input)).setText(UNBOUND_SN);
        ((EditText) screen.findViewById(R.id.et_input_sc)).setText("Sc123456");
        screen.findViewById(R.id.next_btn).performClick();
        // seen once in about eight full runs to stop here without a word: say what the wizard saw
        try {
            waitFor(() -> step(screen) instanceof TipShowModelFragment);
        } catch (AssertionError e) {
            throw new AssertionError("step " + step(screen) + ", finishing " + screen.isFinishing() + ", toast "
                    + ShadowToast.getTextOfLatestToast() + ", cloud calls " + cloud.calls(), e);
        }

        step(screen).requireView().findViewById(R.id.tv_next).performClick();
        waitFor(() -> step(screen) instanceof BindSuccessFragment);
        assertTrue(cloud.calls().contains("HTTP device.manager.UserDeviceBind"));
        assertTrue(cloud.accountHolds(ACCOUNT, UNBOUND_SN));
    }

    private static Fragment step(DeviceAddActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
    }
}
