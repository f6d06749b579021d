/*
 * Tests the cover choice of device E4P0003 on a cloud seeded by OldDevicePages.start(). openCover
 * goes from the device info page's cover row to CoverSettingActivity. The test checks that the
 * custom cover is selected at first, picks the automatic snapshot, confirms that the cloud stored
 * it, reloads the device from the cloud and opens the page again to see the new choice selected.
 */
package com.mm.android.olddevicemodule.view;

import android.view.View;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.mm.android.olddevicemodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.host.Wait.waitFor;
import static com.mm.android.olddevicemodule.view.OldDevicePages.openDeviceInfo;
import static com.mm.android.olddevicemodule.view.OldDevicePages.started;
import static org.junit.Assert.assertEquals;

/**
 * The device info page's cover row opens the cover page: a camera whose cover is a custom picture
 * in the cloud shows it so; choosing the automatic snapshot is kept by the cloud and shown on the
 * next open.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverSettingActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = OldDevicePages.start();
    }

    @After
    public void tearDown() {
        OldDevicePages.stop(cloud);
    }

    @Test
    public void theAutomaticSnapshotIsKeptAsTheCover() throws Exception {
        // The seeded first channel has a custom cover picture.
        CoverSettingActivity page = openCover();
        assertEquals(View.VISIBLE, page.findViewById(R.id.cover_custom_select).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.auto_snapshot_select).getVisibility());

        page.findViewById(R.id.auto_snapshot).performClick();
        // Picking an option saves it and closes the page once the cloud has accepted it.
        waitFor(page::isFinishing, "cover page closes once saved");
        // The cloud keeps the choice as picType "auto" on the first channel.
        assertEquals("auto", cloud.deviceState("E4P0003", "channels").getAsJsonArray()
                .get(0).getAsJsonObject().get("picType").getAsString());

        // Reloading pulls the saved picType into the app, so the next page reads the stored value.
        assertEquals(1, CloudClients.loadDeviceThroughApp("E4P0003"));
        CoverSettingActivity again = openCover();
        assertEquals(View.VISIBLE, again.findViewById(R.id.auto_snapshot_select).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.cover_custom_select).getVisibility());
    }

    /**
     * Opens a fresh device info page each time, so every call reads the current device data.
     */
    private static CoverSettingActivity openCover() throws Exception {
        DeviceInfoActivity info = openDeviceInfo("E4P0003");
        info.findViewById(R.id.device_settings_info_cover).performClick();
        return started(info, CoverSettingActivity.class);
    }
}
