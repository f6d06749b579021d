/*
 * Each test signs in through the app against a freshly started cloud, loads one camera into the
 * app's device cache and drives openDeviceSetting from a bare host activity. The intent that call
 * starts is picked up from the host's shadow and used to build DeviceSettingActivity. The test
 * then checks the settings screen's fragment, its header and one row that fills in after opening.
 * The cloud field is shared by setUp, the test and tearDown, and tearDown clears the account
 * before closing it.
 */
package com.mm.android.devicemodule.devicemanager.p_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.common.Constants;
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera of the signed-in user, loaded from the cloud into the app's device cache, is opened
 * through the device detail's settings path (channel "0" of a one-channel device, through the
 * device module's navigator): the settings screen opens with the channel's setting page, whose
 * header shows the device's name from the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    /**
     * Started in setUp and closed in tearDown; each test talks to its own instance.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Runs before any app call so that code reaching the utility library finds it set up with
        // the Robolectric application.
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        // Installs the app's own ApiErrorCodeFilter on the connection, so cloud error codes are
        // handled as the app handles them.
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The sign-in must report 1, or setup fails before the test body runs.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // Account data is cleared while the cloud is still open, and only then is the cloud
        // closed.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void detailSettingsPathShowsTheCameraSettings() throws Exception {
        // The load must report 1, and the next line checks that the cache now holds the camera
        // before the settings path is driven.
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
        assertNotNull(ProviderRouter.getDeviceManagerApi().getDevice("CAM0001"));

        // A plain set-up Activity acts as the launching screen; its shadow records whatever intent
        // openDeviceSetting starts.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceMainPageHelper.openDeviceSetting(detail, "CAM0001", "0",
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        Intent[] next = new Intent[1];
        // getNextStartedActivity hands each recorded intent out once, so the lambda stores the
        // first non-null one in the array for the asserts below.
        waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertNotNull("no screen opened", next[0]);
        assertEquals(DeviceSettingActivity.class.getName(), next[0].getComponent().getClassName());

        // Building the screen from the recorded intent gives it the extras that openDeviceSetting
        // put there.
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, next[0]).setup().get();
        // Runs the main looper's pending work so fragment transactions and posted view updates
        // finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isFinishing());
        assertEquals("com.mm.android.devicemodule.devicemanager.p_setting.ChannelSettingFragment",
                settings.getSupportFragmentManager().findFragmentById(R.id.comment).getClass().getName());
        TextView name = settings.findViewById(R.id.device_name);
        assertEquals("Front door", name.getText().toString());

        // The rows read their state when the page opens: the wide-dynamic row shows one.
        BaseItemFragment page = (BaseItemFragment) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The tip arrives asynchronously after the page opens, so it is polled before the final
        // check.
        waitFor(() -> page.getSettingItem(R.id.viewstub_wide_dynamic).getSetting().getTip() != null);
        assertNotNull(page.getSettingItem(R.id.viewstub_wide_dynamic).getSetting().getTip());
    }
}
