package com.mm.android.deviceaddmodule.p_probreq;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mm.android.deviceaddmodule.DeviceAddActivity;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A gateway camera's "add a device near it" (the device settings' probe-request pairing, which
 * opens the add-device route with probreq_pair_param): type, reset, label check, Add now; the
 * gateway pairs the device near it and the cloud adds it to the account, whose name page follows.
 * A device another account holds is refused and the wizard closes with the bound-by-other page code.
 */
@RunWith(RobolectricTestRunner.class)
public class ProbreqPairTest {

    private static final String ROUTE = "/DeviceAddModule/activity/DeviceAddActivity";
    private static final String ACCOUNT = "alice@example.com";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-probreq.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp(ACCOUNT, "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        DeviceAddModel.getInstance().setPairStatusPolling(false);
        DeviceAddModel.getInstance().setCloudStatusPolling(false);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void deviceNearTheGatewayIsAddedAndNamed() throws Exception {
        DeviceAddActivity screen = pairThrough("GW0001");
        waitFor(() -> step(screen) instanceof ProbreqBindSuccessFragment);
        assertTrue(cloud.accountHolds(ACCOUNT, "CAM7200PROBE01"));
        ClearEditText name = step(screen).requireView().findViewById(R.id.device_name_input);
        assertEquals("Garden camera", name.getText().toString());
    }

    @Test
    public void deviceOfAnotherAccountIsRefused() throws Exception {
        DeviceAddActivity screen = pairThrough("GW0002");
        waitFor(screen::isFinishing);
        assertEquals(1002, shadowOf(screen).getResultCode());
        assertFalse(cloud.accountHolds(ACCOUNT, "CAM7300TAKEN01"));
    }

    /**
     * From the gateway's add entry through the confirm pages to Add now. The pairing step it opens
     * is not waited for: it moves on as soon as the gateway has paired, which can be within the
     * same looper run, so callers wait for the step after it.
     */
    private DeviceAddActivity pairThrough(String gatewayId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(ROUTE).withBoolean("probreq_pair_param", true)
                .withString("device_param", gatewayId).navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, started).setup().get();

        assertTrue(step(screen) instanceof ProreqTypeChooseFragment);
        RecyclerView types = step(screen).requireView().findViewById(R.id.type_dev_list);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> step(screen) instanceof ProbreqResetConfirmFragment);
        step(screen).requireView().findViewById(R.id.tv_reset_confirm).performClick();
        waitFor(() -> step(screen) instanceof ProbreqSCcodeConfirmFragment);

        // The label's code must be confirmed before Next goes on.
        assertFalse(step(screen).requireView().findViewById(R.id.tv_reset_confirm).isEnabled());
        step(screen).requireView().findViewById(R.id.check_confirm).performClick();
        step(screen).requireView().findViewById(R.id.tv_reset_confirm).performClick();
        waitFor(() -> step(screen) instanceof ProbreqAddConfirmFragment);
        step(screen).requireView().findViewById(R.id.tv_add).performClick();
        return screen;
    }

    private static Fragment step(DeviceAddActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
    }
}
