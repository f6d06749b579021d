/*
 * Follows the channel rename flow of device E4P0007 on a cloud seeded by OldDevicePages.start().
 * Device info opens the channel list, a tapped row opens the rename page, and saving it updates
 * the cloud's channel records. giveResult then carries each page's result back to the page that
 * started it, so the list and the info page show the new name. Each test starts the cloud in setUp
 * and stops it in tearDown.
 */
package com.mm.android.olddevicemodule.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.host.cloud.CloudStandIn;

import com.google.gson.JsonArray;
import com.mm.android.olddevicemodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.host.Wait.waitFor;
import static com.mm.android.olddevicemodule.view.OldDevicePages.giveResult;
import static com.mm.android.olddevicemodule.view.OldDevicePages.openDeviceInfo;
import static com.mm.android.olddevicemodule.view.OldDevicePages.started;
import static com.mm.android.olddevicemodule.view.OldDevicePages.text;
import static org.junit.Assert.assertEquals;

/**
 * A two-channel older recorder's device info page opens its channel list from the channel row:
 * the list shows the channels the cloud holds, and a tapped channel is renamed in the cloud and
 * shown so in the list and on the info page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {

    /**
     * Set up anew for each test and used to read the device state the app saved.
     */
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
    public void channelListShowsTheChannelsAndATappedOneIsRenamedInTheCloud() throws Exception {
        // Seeded with two channels; the info page's channel row shows the first one.
        DeviceInfoActivity info = openDeviceInfo("E4P0007");
        assertEquals("Front yard", text(info, R.id.device_settings_info_channel_name_tx));
        info.findViewById(R.id.device_settings_info_channel_name).performClick();
        // started returns the activity that the click launched from info.
        ChannelListActivity list = started(info, ChannelListActivity.class);
        ListView rows = list.findViewById(R.id.list);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Front yard", rowName(rows, 0));
        assertEquals("Back yard", rowName(rows, 1));

        // Tapping position 0 opens the rename page for the first channel.
        rows.performItemClick(null, 0, 0);
        ModifyDevChannelNameActivity rename = started(list, ModifyDevChannelNameActivity.class);
        EditText name = rename.findViewById(R.id.common_edit_text_content);
        // The edit box starts with the current name.
        assertEquals("Front yard", name.getText().toString());
        name.setText("Driveway");
        rename.findViewById(R.id.title_right).performClick();
        // Saving is asynchronous; the page finishes only after the cloud accepts the new name.
        waitFor(rename::isFinishing, "rename page closes once saved");

        // Only the first channel's stored name changed.
        JsonArray kept = cloud.deviceState("E4P0007", "channels").getAsJsonArray();
        assertEquals("Driveway", kept.get(0).getAsJsonObject().get("channelName").getAsString());
        assertEquals("Back yard", kept.get(1).getAsJsonObject().get("channelName").getAsString());
        // The list refreshes its first row only when it gets the rename page's result.
        giveResult(list, rename);
        assertEquals("Driveway", rowName(rows, 0));
        list.findViewById(R.id.title_left).performClick();
        // Leaving the list returns a result that updates the name on the info page.
        giveResult(info, list);
        assertEquals("Driveway", text(info, R.id.device_settings_info_channel_name_tx));
    }

    /**
     * Builds the row view straight from the adapter, so no layout pass is needed.
     */
    private static String rowName(ListView rows, int position) {
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.channel_name)).getText().toString();
    }
}
