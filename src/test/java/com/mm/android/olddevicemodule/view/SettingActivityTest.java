package com.mm.android.olddevicemodule.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.olddevicemodule.R;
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
 * An older (Easy4IP, non-PaaS) device of the signed-in user, fetched from the cloud into the
 * app's device cache, is opened through the device module's settings path (DeviceNavigator2's
 * openPlayback with the device id): it goes to the old device settings screen, which shows the
 * device's name from the cloud and the setting rows of a device of one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-olddev.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void settingsPathOpensTheOldDeviceSettings() throws Exception {
        // the device's details from the cloud, kept in the device cache
        assertEquals(1, CloudClients.loadDeviceThroughApp("E4P0003"));
        DHDevice cached = ProviderRouter.getDeviceManagerApi().getDevice("E4P0003");
        assertNotNull(cached);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("device_id", "E4P0003");
        params.putInt("request_code", 100);
        ProviderRouter.getDevicePlaybackApi().openPlayback(home, params);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull("no screen opened", next[0]);
        assertEquals(SettingActivity.class.getName(), next[0].getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isFinishing());
        TextView name = settings.findViewById(R.id.device_settings_device_name);
        assertEquals("Garage camera", name.getText().toString());
        // a device of one's own: the full list, not the shared view
        assertEquals(View.VISIBLE, settings.findViewById(R.id.device_settings_scrollview).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.device_settings_shared_scrollview).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.device_settings_wifi_info).getVisibility());
        TextView share = settings.findViewById(R.id.device_settings_share_state);
        assertEquals(settings.getString(R.string.common_no), share.getText().toString());
    }
}
