/*
 * Checks the label and password rows of the device base info page for LBL0007, against a cloud
 * started from a seed file that gives the device its label and password. openBaseInfo opens
 * channel settings as the device detail does, taps the header and returns the base info page. One
 * test checks the label page shows the cloud's serial, type and code after exactly one tag
 * request; the other enters a wrong old password, expects a toast and an unchanged password, then
 * the right one, and expects the cloud to keep the new password.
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
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device base info page's label row opens the device label with the code the cloud holds for
 * the device; its password row opens the device password page, where the cloud refuses a wrong old
 * password and keeps a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLabelAndPasswordTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The cloud binds to the entry HTTP port the app's server config gives.
        cloud = CloudStandIn.start("cloud/seed-devinfo2.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // The device must be in the app's cache before its settings can be opened.
        assertEquals(1, CloudClients.loadDeviceThroughApp("LBL0007"));
    }

    /**
     * Clears the signed-in account and closes the cloud, so the second test starts from the seed's
     * password.
     */
    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** Device settings -> its header -> the device base info page, as the app opens them. */
    private DeviceBaseInfoActivity<?> openBaseInfo() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, "LBL0007", "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        Intent[] next = new Intent[1];
        // The array keeps the intent the lambda takes, since taking it removes it from the queue.
        waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null, "no settings screen opened");
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The header row opens the base info page.
        settings.findViewById(R.id.include_device_info).performClick();
        Intent infoIntent = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the header opened nothing", infoIntent);
        DeviceBaseInfoActivity<?> info = Robolectric.buildActivity(DeviceBaseInfoActivity.class, infoIntent).setup().get();
        // Lets the page finish filling its fields before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    @Test
    public void labelRowShowsTheCloudsLabel() throws Exception {
        DeviceBaseInfoActivity<?> info = openBaseInfo();
        info.findViewById(R.id.device_info_label_row).performClick();
        Intent[] next = new Intent[1];
        // The label page can start after a delay, so the test waits for it.
        waitFor(() -> (next[0] = shadowOf(info).getNextStartedActivity()) != null, "the label row opened nothing");
        assertEquals(DeviceLabelActivity.class.getName(), next[0].getComponent().getClassName());

        DeviceLabelActivity<?> label = Robolectric.buildActivity(DeviceLabelActivity.class, next[0]).setup().get();
        assertEquals("LBL0007", ((TextView) label.findViewById(R.id.sn_code)).getText().toString());
        assertEquals("IPC-C22", ((TextView) label.findViewById(R.id.device_type)).getText().toString());
        assertEquals("K7Q2ZP", ((TextView) label.findViewById(R.id.sc_code)).getText().toString());
        // The cloud records each call; the label page asks for the tag info once.
        assertEquals(1, cloud.calls().stream().filter(c -> c.contains("DeviceTagInfoGet")).count());
    }

    @Test
    public void passwordRowChangesTheDevicePasswordOnlyWithTheRightOldOne() throws Exception {
        DeviceBaseInfoActivity<?> info = openBaseInfo();
        info.findViewById(R.id.device_info_password_row).performClick();
        Intent open = shadowOf(info).getNextStartedActivity();
        assertNotNull("the password row opened nothing", open);
        assertEquals(ModifyDevicePasswordActivity.class.getName(), open.getComponent().getClassName());
        ModifyDevicePasswordActivity<?> page = Robolectric.buildActivity(ModifyDevicePasswordActivity.class, open).setup().get();

        // a wrong old password: the cloud refuses, the page says so and stays
        save(page, "Wrong-pass-9", "Garage-new-22");
        // The refusal shows as a toast with the page's wrong-old-password string.
        waitFor(() -> page.getString(R.string.device_manager_input_old_device_password_error)
                .equals(ShadowToast.getTextOfLatestToast()), "no wrong old password message");
        assertFalse(page.isFinishing());
        // The cloud still holds the first password after the refused save.
        assertEquals("Garage-pass-1", cloud.deviceField("LBL0007", "devicePassword"));

        // The same page is reused, now with the right old password.
        save(page, "Garage-pass-1", "Garage-new-22");
        waitFor(page::isFinishing, "the password page closes");
        assertEquals("Garage-new-22", cloud.deviceField("LBL0007", "devicePassword"));
    }

    /**
     * Fills old, new and confirm, with new and confirm always the same, then presses save.
     */
    private static void save(ModifyDevicePasswordActivity<?> page, String old, String fresh) {
        ((EditText) page.findViewById(R.id.modify_password_old_et)).setText(old);
        ((EditText) page.findViewById(R.id.modify_password_new_et)).setText(fresh);
        ((EditText) page.findViewById(R.id.modify_password_new_again)).setText(fresh);
        // Calls the title click handler with the right button's id instead of tapping the button.
        page.onTitleClick(CommonTitle.ID_RIGHT);
        // the page submits 100 ms after hiding the keyboard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
