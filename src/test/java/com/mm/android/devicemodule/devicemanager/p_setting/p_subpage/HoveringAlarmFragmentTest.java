package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import app.host.ClickClock;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_setting.ChannelSettingFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loitering alarm row of the seeded camera's channel settings opens the loitering alarm page:
 * its switch shows the cloud's state (off) and switching it on is kept by the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class HoveringAlarmFragmentTest {

    /**
     * Started in setUp for each test and closed in tearDown; its call log is read by the test.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        ClickClock.reset();
        cloud = CloudStandIn.start("cloud/seed-subpages.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Each helper returns 1 on success, so a failed sign-in or device load stops the test in
        // setup.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void switchingTheLoiteringAlarmOnIsKeptByTheCloud() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class);
        intent.putExtra("device_id", "CAM0001");
        intent.putExtra("channel_id", "0");
        intent.putExtra("IS_WAKEUP_DEVICE", false);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        ChannelSettingFragment<?> settingsPage = (ChannelSettingFragment<?>) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The loitering alarm row is looked up by the id of its view stub in the settings
        // fragment.
        BasePresenter2 row = settingsPage.getSettingItem(R.id.viewstub_hovering_alarm);
        assertNotNull("no loitering alarm row", row);
        // The row is clicked through its presenter, and idle() lets the start request be recorded
        // before it is read.
        row.onClick2(settingsPage.getView());
        idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        CommonSubPageActivity sub = Robolectric.buildActivity(CommonSubPageActivity.class, next).setup().get();
        Fragment fragment = sub.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertTrue(fragment instanceof HoveringAlarmFragment);

        CommonItem alarm = fragment.getView().findViewById(R.id.hovering_alarm);
        waitFor(() -> cloud.calls().contains("HTTP device.ability.AbilityEnableQuery"));
        idle();
        assertFalse("the seed's loitering alarm is off", alarm.isSwitchSelected());

        // Taps the switch image found inside the row, so the row's own listener sends the change.
        switchOf(alarm).performClick();
        waitFor(alarm::isSwitchSelected);
        assertTrue("the switch did not turn on", alarm.isSwitchSelected());
        // Reads hoveringAlarm straight from the cloud with a 10000 timeout, so the check covers
        // what was stored and not only the switch.
        assertEquals("on", ProviderRouter.getSaasProvider().queryAbilityStatus("CAM0001",
                Collections.singletonList("hoveringAlarm"), null, 10000).getDeviceMap().get("hoveringAlarm"));
    }

    /** The switch image of a row (the one tappable image in it). */
    private static View switchOf(View view) {
        // Depth-first in child order; returns the first ImageView that has a click listener, or
        // null if there is none.
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = switchOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
