package com.mm.android.olddevicemodule.view;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.host.cloud.CloudStandIn;

import com.company.NetSDK.INetSDK;
import com.mm.android.olddevicemodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static app.host.Wait.waitFor;
import static com.mm.android.olddevicemodule.view.OldDevicePages.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A two-channel older recorder's settings screen opens the video flip page from its flip row: the
 * page shows each channel's flip state as the device (device SDK stand-in) holds it, and a
 * channel's switch flips that channel on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFlipActivityTest {

    private CloudStandIn cloud;
    private INetSDK.StandInDevice recorder;

    @Before
    public void setUp() throws Exception {
        cloud = OldDevicePages.start();
        recorder = INetSDK.addStandInDevice("E4P0007");
        // Channel 0 starts unflipped and channel 1 flipped, so the test can tell a write to the
        // wrong channel from the right one.
        recorder.configs.put("VideoInOptions#0", "{\"bFlip\":false}");
        recorder.configs.put("VideoInOptions#1", "{\"bFlip\":true}");
    }

    @After
    public void tearDown() {
        OldDevicePages.stop(cloud);
    }

    @Test
    public void aChannelsSwitchFlipsThatChannelOnTheDevice() throws Exception {
        SettingActivity settings = openSettings("E4P0007");
        settings.findViewById(R.id.device_settings_video_flip_layout).performClick();
        Intent[] open = new Intent[1];
        // The flip page is opened asynchronously, so the test polls for it before asserting its
        // class.
        waitFor(() -> (open[0] = OldDevicePages.opened(settings)) != null, "flip page opened");
        assertEquals(VideoFlipActivity.class.getName(), open[0].getComponent().getClassName());
        VideoFlipActivity page = Robolectric.buildActivity(VideoFlipActivity.class, open[0]).setup().get();
        ListView rows = page.findViewById(R.id.device_settings_video_flip_list);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Front yard", name(rows, 0));
        assertFalse(icon(rows, 0).isSelected());
        assertTrue(icon(rows, 1).isSelected());

        // The click goes to the icon of a freshly built row, whose listener acts on channel 0.
        icon(rows, 0).performClick();
        // Each poll builds a new row, so it becomes selected only once the adapter data changes
        // after the device write.
        waitFor(() -> icon(rows, 0).isSelected(), "channel flipped");
        assertEquals("{\"bFlip\":true}", recorder.configs.get("VideoInOptions#0"));
        // Channel 1 stays true, showing the write touched only channel 0.
        assertEquals("{\"bFlip\":true}", recorder.configs.get("VideoInOptions#1"));
    }

    /**
     * Builds a row view from the adapter with no view to reuse, so the result never depends on an
     * earlier call.
     */
    private static View row(ListView rows, int position) {
        return rows.getAdapter().getView(position, null, rows);
    }

    private static String name(ListView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.device_settings_video_flip_text)).getText().toString();
    }

    private static View icon(ListView rows, int position) {
        return row(rows, position).findViewById(R.id.device_settings_video_flip_icon);
    }
}
