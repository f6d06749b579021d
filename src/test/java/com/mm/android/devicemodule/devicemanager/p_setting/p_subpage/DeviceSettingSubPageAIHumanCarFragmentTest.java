package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_setting.ChannelSettingFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingSubPageAIHumanCarFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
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
 * The AI detection row of the camera's channel settings (a camera with AiHuman and AiCar) opens the
 * AI detection page: its switches show the cloud's state (human on, vehicle off) and switching
 * vehicle detection on is kept by the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingSubPageAIHumanCarFragmentTest {

    /**
     * Started fresh in setUp for each test and closed in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-aihumancar.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Both helpers return 1 on success, so a failed sign-in or device load fails in setup
        // rather than in the page checks later.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void switchingVehicleDetectionOnIsKeptByTheCloud() throws Exception {
        // These are the extras the settings page reads: the seeded camera and its channel 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class);
        intent.putExtra("device_id", "CAM0001");
        intent.putExtra("channel_id", "0");
        intent.putExtra("IS_WAKEUP_DEVICE", false);
        // setup() takes the activity through create, start and resume, so the settings fragment is
        // attached and its rows are built.
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        // The settings fragment sits in the container R.id.comment. The cast lets the test look up
        // a row's presenter by its view stub id.
        ChannelSettingFragment<?> settingsPage = (ChannelSettingFragment<?>) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        BasePresenter2 row = settingsPage.getSettingItem(R.id.viewstub_device_human_car);
        assertNotNull("no AI detection row", row);
        // The row's onClick2 is called with the page's view instead of tapping a view. idle() then
        // runs the posted work, so that the start request is recorded.
        row.onClick2(settingsPage.getView());
        idle();
        // Robolectric records a started activity instead of launching it, so the test takes the
        // intent and builds the sub page itself.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        CommonSubPageActivity sub = Robolectric.buildActivity(CommonSubPageActivity.class, next).setup().get();
        Fragment fragment = sub.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertTrue(fragment instanceof DeviceSettingSubPageAIHumanCarFragment);

        CommonItem human = fragment.getView().findViewById(R.id.ai_human);
        CommonItem car = fragment.getView().findViewById(R.id.ai_car);
        assertEquals(View.VISIBLE, human.getVisibility());
        assertEquals(View.VISIBLE, car.getVisibility());
        // The switch values arrive from the cloud asynchronously. Waiting until neither row has a
        // visible ProgressBar avoids reading a switch's default state.
        waitFor(() -> loaded(human) && loaded(car));
        assertTrue("the seed's human detection is on", human.isSwitchSelected());
        assertFalse("the seed's vehicle detection is off", car.isSwitchSelected());

        // Clicks the tappable ImageView inside the CommonItem, so the change goes through the
        // row's own click listener.
        switchOf(car).performClick();
        waitFor(car::isSwitchSelected);
        assertTrue("the switch did not turn on", car.isSwitchSelected());
        assertEquals("on", ProviderRouter.getSaasProvider().queryAbilityStatus("CAM0001",
                Collections.singletonList("aiCar"), null, 10000).getDeviceMap().get("aiCar"));
        // Checks that toggling vehicle detection left the human switch as it was.
        assertTrue("human detection changed too", human.isSwitchSelected());
    }

    @Test
    public void aChannelWithoutAiCarOffersOnlyHumanDetection() throws Exception {
        // The channel is built by hand with only "AiHuman" in its ability, so no settings row is
        // needed and the page has no AiCar to offer.
        DHChannel channel = new DHChannel();
        channel.setDeviceId("CAM0001");
        channel.setChannelId("0");
        channel.setAbility("AiHuman");
        // The sub page reads the page type to pick its fragment, and reads the channel to fill
        // that fragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSubPageActivity.class);
        intent.putExtra("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_AI_HUMAN_CAR");
        intent.putExtra("DHCHANNEL_INFO", channel);
        CommonSubPageActivity sub = Robolectric.buildActivity(CommonSubPageActivity.class, intent).setup().get();
        Fragment fragment = sub.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertTrue(fragment instanceof DeviceSettingSubPageAIHumanCarFragment);

        CommonItem human = fragment.getView().findViewById(R.id.ai_human);
        // The car switch and its tip are separate views, so both are checked as GONE.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ai_car).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ai_car_tip).getVisibility());
        assertEquals(View.VISIBLE, human.getVisibility());
        waitFor(() -> loaded(human));
        assertTrue("the seed's human detection is on", human.isSwitchSelected());
    }

    /** Whether a row's loading circle has gone (its value has come). */
    private static boolean loaded(View view) {
        // Recursive: a ProgressBar counts as loaded when it is GONE or INVISIBLE, and any other
        // view that is not a group counts as loaded. A group counts as loaded only if every child
        // does, so an empty group returns true.
        if (view instanceof ProgressBar) {
            return view.getVisibility() != View.VISIBLE;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!loaded(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The switch image of a row (the one tappable image in it). */
    private static View switchOf(View view) {
        // Depth-first in child order, returning the first ImageView that has a click listener. It
        // returns null if the row has none, and a caller's performClick would then throw.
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
     * Runs every task already due on the main looper, without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
