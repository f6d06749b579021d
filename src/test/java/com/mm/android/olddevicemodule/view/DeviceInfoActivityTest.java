package com.mm.android.olddevicemodule.view;

import android.widget.EditText;

import app.host.cloud.CloudStandIn;

import com.mm.android.olddevicemodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static app.host.Wait.waitFor;
import static com.mm.android.olddevicemodule.view.OldDevicePages.giveResult;
import static com.mm.android.olddevicemodule.view.OldDevicePages.openDeviceInfo;
import static com.mm.android.olddevicemodule.view.OldDevicePages.started;
import static com.mm.android.olddevicemodule.view.OldDevicePages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An older camera's settings screen opens its device info page from the name and cover row: the
 * page shows the name, first channel and serial the cloud holds, and its name row renames the
 * device in the cloud (an empty name is refused with a toast that asks for one).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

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
    public void infoShowsTheDeviceAndItsNameRowRenamesItInTheCloud() throws Exception {
        DeviceInfoActivity info = openDeviceInfo("E4P0003");
        assertEquals("Garage camera", text(info, R.id.device_settings_info_name_tx));
        assertEquals("Garage camera", text(info, R.id.device_settings_info_channel_name_tx));
        assertEquals("E4P0003", text(info, R.id.device_settings_info_serial_sn_tx));

        info.findViewById(R.id.device_settings_info_device_name).performClick();
        ModifyDevChannelNameActivity rename = started(info, ModifyDevChannelNameActivity.class);
        EditText name = rename.findViewById(R.id.common_edit_text_content);
        assertEquals("Garage camera", name.getText().toString());
        // an empty name is refused with words that tell the user what to do
        name.setText("");
        rename.findViewById(R.id.title_right).performClick();
        assertEquals("Enter a device name", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
        name.setText("Carport camera");
        rename.findViewById(R.id.title_right).performClick();
        waitFor(rename::isFinishing, "rename page closes once saved");

        assertEquals("Carport camera", cloud.deviceName("E4P0003"));
        giveResult(info, rename);
        assertEquals("Carport camera", text(info, R.id.device_settings_info_name_tx));
    }

    @Test
    public void aRenameTheCloudCannotTakeEndsTheWaitWithAFailure() throws Exception {
        DeviceInfoActivity info = openDeviceInfo("E4P0003");
        info.findViewById(R.id.device_settings_info_device_name).performClick();
        ModifyDevChannelNameActivity rename = started(info, ModifyDevChannelNameActivity.class);
        ((EditText) rename.findViewById(R.id.common_edit_text_content)).setText("Carport camera");
        // the cloud is gone when the name is saved
        cloud.close();
        rename.findViewById(R.id.title_right).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, "no failure shown");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to save the settings"));
        assertFalse(rename.isFinishing());
    }
}
