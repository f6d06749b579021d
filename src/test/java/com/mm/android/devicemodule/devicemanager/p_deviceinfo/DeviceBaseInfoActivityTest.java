/*
 * Follows a camera's channel settings header to its base info page and that page's name row to the
 * rename page, against a cloud from CloudClients.startCloud. The test loads CAM0001, opens
 * settings with DeviceMainPageHelper as the device detail does, checks the name and serial shown,
 * that the rename page receives the current name under DEVICE_NAME, and that a new name saved
 * there is both returned in the result and stored in the cloud's device record.
 */
package com.mm.android.devicemodule.devicemanager.p_deviceinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.widget.CommonTitle;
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The header row of a camera's channel settings opens the device base info page, which shows the
 * cached device's name and serial number; its name row opens the rename page with that name, where
 * a new name is saved in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBaseInfoActivityTest {

    private CloudStandIn cloud;

    /**
     * The client must be connected before signing in, and the sign-in must return 1.
     */
    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    /**
     * Clears the signed-in account and closes the cloud after each test.
     */
    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void settingsHeaderOpensBaseInfoAndItsNameRowOpensRename() throws Exception {
        // The device is loaded in the test, after setUp's sign-in, so the settings page finds it
        // in the cache.
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, "CAM0001", "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        // A one-element array lets the lambda keep the intent it takes; getNextStartedActivity
        // removes it from the queue, so a later call would return null.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertNotNull("no settings screen opened", next[0]);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, next[0]).setup().get();
        // Runs posted main-looper work so the header is bound before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // The bound header is the included layout's root, which takes the include's id.
        settings.findViewById(R.id.include_device_info).performClick();
        Intent infoIntent = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the header opened nothing", infoIntent);
        assertEquals(DeviceBaseInfoActivity.class.getName(), infoIntent.getComponent().getClassName());

        DeviceBaseInfoActivity info = Robolectric.buildActivity(DeviceBaseInfoActivity.class, infoIntent).setup().get();
        // Lets the page finish filling its fields before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Front door", ((TextView) info.findViewById(R.id.device_info_name)).getText().toString());
        assertEquals("CAM0001", ((TextView) info.findViewById(R.id.device_info_serial)).getText().toString());

        info.findViewById(R.id.device_info_name_row).performClick();
        Intent rename = shadowOf(info).getNextStartedActivity();
        assertNotNull("the name row opened nothing", rename);
        assertEquals(ModifyDeviceNameActivity.class.getName(), rename.getComponent().getClassName());
        // The rename page receives the current name to start from.
        assertEquals("Front door", rename.getStringExtra("DEVICE_NAME"));

        // a new name saved on the rename page is kept by the cloud and handed back
        ModifyDeviceNameActivity<?> page = Robolectric.buildActivity(ModifyDeviceNameActivity.class, rename).setup().get();
        ((EditText) page.findViewById(R.id.name_input)).setText("Porch");
        // Calls the page's title click handler with the right button's id instead of tapping the
        // button.
        page.onTitleClick(CommonTitle.ID_RIGHT);
        // The page closes once the save is done.
        waitFor(page::isFinishing, "the rename page closes");
        assertEquals("Porch", shadowOf(page).getResultIntent().getStringExtra("DEVICE_NAME"));
        // The cloud's record for CAM0001 now holds the new name.
        assertEquals("Porch", cloud.deviceField("CAM0001", "name"));
    }
}
