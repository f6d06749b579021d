package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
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
import java.util.Collections;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The bounding-box row of a camera channel opens the sub page on the bounding-box page type: the
 * switch shows the state the cloud keeps (on in the seed), and tapping it sends the opposite
 * state, which a page opened afterwards shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundingBoxFragmentTest {

    private CloudStandIn cloud;
    /**
     * Kept in a field so the built activity stays referenced for the whole test.
     */
    private CommonSubPageActivity activity;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The cloud listens on the entry HTTP port the app's server config reports, so the app's
        // requests reach it without any other redirect.
        cloud = CloudStandIn.start("cloud/seed-devsub.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Saving the device locally lets the sub page find CAM0001 without a device load call to
        // the cloud.
        ProviderRouter.getDeviceManagerApi().saveDeviceDetail(camera());
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void boundingBoxPageShowsTheCloudStateAndTogglingSendsIt() throws Exception {
        View box = openPage();
        // The switch starts unselected and turns selected only when the cloud's answer arrives, so
        // this waits for the load.
        waitFor(box::isSelected);
        assertTrue("the cloud's state (on) is not shown", box.isSelected());

        box.performClick();
        waitFor(() -> !box.isSelected());
        assertFalse("the switch did not turn off", box.isSelected());
        // The switch turning off alone does not prove a request was sent, so the cloud's call log
        // is checked too.
        assertTrue(cloud.calls().contains("HTTP device.ability.AbilityEnableConfig"));

        // the cloud now keeps the camera's bounding box off
        AbilityStatusInfo kept = ProviderRouter.getSaasProvider().queryAbilityStatus("CAM0001",
                Collections.singletonList("checkBox"), null, 10000);
        assertEquals("off", kept.getDeviceMap().get("checkBox"));
    }

    /** Opens the sub page with the extras the channel settings row gives it; returns the switch. */
    private View openPage() {
        // The channel only needs its device and channel ids, because the page loads everything
        // else from the cloud.
        DHChannel channel = new DHChannel();
        channel.setDeviceId("CAM0001");
        channel.setChannelId("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSubPageActivity.class);
        intent.putExtra("DHCHANNEL_INFO", channel);
        // The page type string chooses which fragment CommonSubPageActivity shows.
        intent.putExtra("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_BOUNDING_BOX");
        activity = Robolectric.buildActivity(CommonSubPageActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertTrue("bounding box page not shown: " + fragment, fragment instanceof BoundingBoxFragment);
        return fragment.getView().findViewById(R.id.bounding_box_switch);
    }

    static DHDevice camera() {
        // The channel number is set to 1 to match the single net channel, and channel "0" matches
        // the id the page is opened with.
        DHDevice camera = new DHDevice();
        camera.setDeviceId("CAM0001");
        camera.setName("Front door");
        camera.setCatalog("IPC");
        camera.setStatus("online");
        DHChannel channel = new DHChannel();
        channel.setDeviceId("CAM0001");
        channel.setChannelId("0");
        channel.setChannelName("Front door");
        List<DHChannel> channels = new ArrayList<>();
        channels.add(channel);
        camera.setNetChannels(channels);
        camera.setChannelNum(1);
        return camera;
    }
}
