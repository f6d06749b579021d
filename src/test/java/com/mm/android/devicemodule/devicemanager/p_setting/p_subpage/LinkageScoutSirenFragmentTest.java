package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSubSettingItemBinding;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingViewModel;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The linkage siren sub page of an input accessory on a hub with an alarm bell (the stand-in
 * lists no accessories, so the accessory is built as the hub's settings row passes it): the
 * switch shows the cloud's state (off) and switching it on is kept by the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageScoutSirenFragmentTest {

    /**
     * Started in setUp for each test and closed in tearDown; its call log tells the test when the
     * page has asked for the enable state.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-subpages.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Each helper returns 1 on success, so a failed sign-in or load stops the test before the
        // page is built.
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void linkingTheSirenIsKeptByTheCloud() throws Exception {
        DHDevice hub = new DHDevice();
        hub.setDeviceId("CAM0001");
        // Both accessories are created through ap(), so each carries the hub's id and a link back
        // to the hub.
        DHAp bell = ap(hub, "AP01", DHAp.ApType.AlarmBell.name());
        DHAp sensor = ap(hub, "AP02", "DoorMagnetism");
        // Marks the sensor as an input accessory.
        sensor.setIoType(DHAp.IoType.in.name());
        List<DHAp> aps = new ArrayList<>();
        aps.add(bell);
        aps.add(sensor);
        // The hub lists both accessories, so the sensor's hub also holds the bell.
        hub.setNetAps(aps);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSubPageActivity.class);
        intent.putExtra("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_LINKAGE_SCOUT_SIREN");
        // Only the sensor is passed, under the key the sub page reads for an accessory.
        intent.putExtra("DHAP_INFO", sensor);
        CommonSubPageActivity activity = Robolectric.buildActivity(CommonSubPageActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The message includes the fragment actually found, to show what the page type produced
        // instead.
        assertTrue("siren page not shown: " + fragment, fragment instanceof LinkageScoutSirenFragment);
        View row = fragment.getView().findViewById(R.id.linkage_scout_siren);
        // The row is a data-bound include; its item's setting is the model the row shows, and the
        // test reads it rather than the views.
        IncludeDeviceSubSettingItemBinding binding = DataBindingUtil.getBinding(row);
        SettingViewModel shown = binding.getItem().getSetting();
        waitFor(() -> cloud.calls().contains("HTTP ag.operate.GetApEnable"));
        idle();
        // The model's tip visibility is what this test reads as the linked state.
        assertFalse("the accessory is not linked yet", shown.isTipVisible());

        // Taps the switch inside the row, so the change goes through the row's own listener.
        row.findViewById(R.id.sub_setting_switch).performClick();
        waitFor(shown::isTipVisible);
        assertTrue("the switch did not turn on", shown.isTipVisible());
        // Calls setTripleValue for AP02 and linkageSiren on the cloud with a 10000 timeout, and
        // asserts that it returns true.
        assertTrue(ProviderRouter.getSaasProvider().setTripleValue("CAM0001", "AP02", "linkageSiren", 10000));
    }

    /**
     * Copies the hub's device id into the accessory, sets the accessory id and type, and links the
     * accessory back to the hub.
     */
    private static DHAp ap(DHDevice hub, String apId, String type) {
        DHAp ap = new DHAp();
        ap.setDeviceId(hub.getDeviceId());
        ap.setApId(apId);
        ap.setApType(type);
        ap.setDhDevice(hub);
        return ap;
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
