package com.mm.android.olddevicemodule.view;

import app.host.ClickClock;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.view.playfragment.MediaRemindRegionFragment;
import com.mm.android.olddevicemodule.view.playfragment.SettingVideoActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old device settings' video settings row opens the motion-region page of the device's first
 * channel (SettingVideoActivity hosting MediaRemindRegionFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingVideoActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-olddev.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The test expects 1 from each helper; any other value fails setup before the test body
        // runs.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("E4P0003"));
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void videoSettingsRowOpensTheMotionRegionOfTheFirstChannel() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        open.putExtra("device_id", "E4P0003");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        settings.findViewById(R.id.device_settings_section_config).performClick();
        // Robolectric queues started activities instead of launching them; this takes the one the
        // click queued, or null if the click started nothing.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals("com.mm.android.olddevicemodule.view.playfragment.SettingVideoActivity", next.getComponent().getClassName());

        SettingVideoActivity page = Robolectric.buildActivity(SettingVideoActivity.class, next).setup().get();
        // Runs pending main-looper work, such as the fragment commit, before the fragment is
        // looked up by its container id.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(fragment instanceof MediaRemindRegionFragment);
        TextView channel = page.findViewById(R.id.channel_selected);
        // The channel name comes from the seed data for E4P0003.
        assertEquals("Garage camera", channel.getText().toString());
    }
}
