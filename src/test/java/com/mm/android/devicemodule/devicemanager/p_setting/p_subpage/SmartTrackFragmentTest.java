package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSubSettingItemBinding;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingViewModel;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device sub page opened on the smart-track page type of a device the app holds shows the
 * smart-track switch in the state the cloud keeps, and tapping the switch sends the opposite state
 * to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartTrackFragmentTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Utils is initialised with the application first, ahead of the cloud connection and app
        // calls below.
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Both helpers are expected to return 1. Asserting it here stops the test in setUp when
        // sign-in or the device load goes wrong, rather than later on the page.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        // Account data is cleared so the next test starts without this sign-in.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void smartTrackPageShowsTheCloudStateAndTogglingSendsIt() throws Exception {
        SettingViewModel shown = openSmartTrackPage();
        // the seeded camera has smart tracking on
        waitFor(() -> shown.isTipVisible());
        // The condition is asserted again after waitFor, so the test fails at this point if the
        // wait returned without the condition holding.
        assertTrue(shown.isTipVisible());

        View page = pageView();
        // The switch is looked up inside the smart_track row so that the sub_setting_switch id
        // resolves to this row's switch only.
        View switchView = page.findViewById(R.id.smart_track).findViewById(R.id.sub_setting_switch);
        assertEquals(View.VISIBLE, switchView.getVisibility());
        // The row title must be the app's own smart-track string resource, not a hard-coded text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_manager_smart_track),
                ((TextView) page.findViewById(R.id.smart_track).findViewById(R.id.sub_setting_title)).getText().toString());

        switchView.performClick();
        waitFor(() -> !shown.isTipVisible());
        assertFalse("the switch did not turn off", shown.isTipVisible());
        // The log entry is matched whole, protocol prefix and method name together, because
        // contains compares exact strings.
        assertTrue(cloud.calls().contains("HTTP device.ability.AbilityEnableConfig"));

        // the cloud now keeps it off: a new page loads the switch off
        SettingViewModel again = openSmartTrackPage();
        // At least two AbilityEnableQuery calls means both the first page and the reopened page
        // have asked. Idling the main looper afterwards lets the second answer reach the new model
        // before it is checked.
        waitFor(() -> cloud.calls().stream().filter(c -> c.endsWith("AbilityEnableQuery")).count() >= 2);
        idle();
        assertFalse(again.isTipVisible());
    }

    /**
     * Each openSmartTrackPage call overwrites this field, so pageView always refers to the most
     * recently opened page.
     */
    private CommonSubPageActivity activity;

    /**
     * Builds CommonSubPageActivity through setup() with two extras: the smart-track page type, and
     * a channel naming CAM0001 on channel 0. It asserts that the container holds a
     * SmartTrackFragment, then takes the setting model from the data binding of the smart_track
     * row.
     */
    private SettingViewModel openSmartTrackPage() {
        DHChannel channel = new DHChannel();
        channel.setDeviceId("CAM0001");
        channel.setChannelId("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSubPageActivity.class);
        intent.putExtra("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_SMART_TRACK");
        intent.putExtra("DHCHANNEL_INFO", channel);
        activity = Robolectric.buildActivity(CommonSubPageActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertTrue("smart track page not shown: " + fragment, fragment instanceof SmartTrackFragment);
        // getBinding returns the binding already attached to the included row view. The model
        // comes from that binding's item, which is the same object the row displays.
        IncludeDeviceSubSettingItemBinding binding = DataBindingUtil.getBinding(pageView().findViewById(R.id.smart_track));
        return binding.getItem().getSetting();
    }

    /**
     * The view is read from the container on every call rather than cached, so it always belongs
     * to the current fragment.
     */
    private View pageView() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.comment).getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
