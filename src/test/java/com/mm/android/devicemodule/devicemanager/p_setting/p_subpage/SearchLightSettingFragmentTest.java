package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_setting.ChannelSettingFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.DeviceSettingActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.widget.WheelPicker;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The floodlight row of the seeded camera's channel settings opens the floodlight page (the sub
 * page opens it by class name): it shows the mode the cloud keeps, and choosing "motion
 * activation" saves it, after which the light duration and the PIR area entry show.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLightSettingFragmentTest {

    /**
     * Started in setUp for each test and closed in tearDown.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Resets ClickClock before any click in the test.
        ClickClock.reset();
        cloud = CloudStandIn.start("cloud/seed-devsub-more.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Each helper returns 1 on success, so setup fails early if the device cannot be loaded.
        assertEquals(1, CloudClients.loadDeviceThroughApp("CAM0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void choosingMotionActivationIsKeptAndShowsTheDuration() throws Exception {
        View page = openFromSettingsRow();
        TextView mode = page.findViewById(R.id.light_mode_value);
        // The mode label fills once the cloud answers; contentEquals compares the label's
        // characters with "Manual".
        waitFor(() -> "Manual".contentEquals(mode.getText()));
        assertEquals("Manual", mode.getText().toString());
        // In Manual mode the duration row is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.light_time_setting_ll).getVisibility());

        page.findViewById(R.id.light_mode_setting_ll).performClick();
        // a user takes a moment to pick: taps closer than the fast-click interval are ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The page's context is the sub page activity, and the picker is searched in the manager
        // that holds the page's fragment.
        Fragment host = ((CommonSubPageActivity) page.getContext()).getSupportFragmentManager().findFragmentById(R.id.comment);
        DialogFragment picker = (DialogFragment) host.getFragmentManager().findFragmentByTag("CommonRollSelectDialog");
        assertNotNull("no mode picker", picker);
        ((WheelPicker<?>) picker.getView().findViewById(R.id.wheel_vertical_view)).setSelectedItemPosition(2, false);
        // Confirming the picker is what sends the chosen mode to the cloud.
        picker.getView().findViewById(R.id.confirm_btn).performClick();

        // The label changes only after the choice is confirmed.
        waitFor(() -> "Motion activation".contentEquals(mode.getText()));
        assertEquals("Motion activation", mode.getText().toString());
        TextView duration = page.findViewById(R.id.light_time_value);
        waitFor(() -> duration.getText().length() > 0);
        // The duration appears once Motion activation is set; "2 min" is the seed's value.
        assertEquals("2 min", duration.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.device_manager_pir_tv).getVisibility());
        // Reads the mode index straight from the cloud with a 10000 timeout; it matches wheel
        // position 2.
        assertEquals(2, (int) ProviderRouter.getSaasProvider().getResponseMap("CAM0001", 10000).getIndex());
    }

    @Test
    public void choosingMotionActivationAgainKeepsTheDurationShown() throws Exception {
        View page = openFromSettingsRow();
        TextView mode = page.findViewById(R.id.light_mode_value);
        waitFor(() -> "Manual".contentEquals(mode.getText()));
        // chooseMode returns the dialog, so the test can wait until it is no longer added, which
        // marks it dismissed.
        DialogFragment first = chooseMode(page, 2);
        TextView duration = page.findViewById(R.id.light_time_value);
        // Waits for both the dismissal and a duration to show before checking the row.
        waitFor(() -> !first.isAdded() && duration.getText().length() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.light_time_setting_ll).getVisibility());

        // Chooses the same mode a second time, which must leave the duration row and the PIR entry
        // visible.
        DialogFragment again = chooseMode(page, 2);
        waitFor(() -> !again.isAdded());
        assertEquals("Motion activation", mode.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.light_time_setting_ll).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.device_manager_pir_tv).getVisibility());
    }

    @Test
    public void aModeTheCloudCannotGiveShowsLoadFailed() throws Exception {
        DHDevice other = new DHDevice();
        other.setDeviceId("CAM9999");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSubPageActivity.class);
        intent.putExtra("DHDEVICE_INFO", other);
        intent.putExtra("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_SEARCH_LIGHT_SETTING");
        // Stores the device with the device manager before the page is built.
        ProviderRouter.getDeviceManagerApi().saveDeviceDetail(other);
        CommonSubPageActivity activity = Robolectric.buildActivity(CommonSubPageActivity.class, intent).setup().get();
        TextView mode = activity.findViewById(R.id.light_mode_value);
        // Any text means loading has ended, and for this device it must be the failure text.
        waitFor(() -> mode.getText().length() > 0);
        assertEquals("Failed to load", mode.getText().toString());
    }

    /** Opens the mode picker of the page and confirms the mode at this position. */
    private static DialogFragment chooseMode(View page, int position) {
        // a user takes a moment between taps: taps closer than the fast-click interval are ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.findViewById(R.id.light_mode_setting_ll).performClick();
        // The second idle lets the click's posted work run, so the picker dialog is added before
        // it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Fragment host = ((CommonSubPageActivity) page.getContext()).getSupportFragmentManager().findFragmentById(R.id.comment);
        DialogFragment picker = (DialogFragment) host.getFragmentManager().findFragmentByTag("CommonRollSelectDialog");
        assertNotNull("no mode picker", picker);
        ((WheelPicker<?>) picker.getView().findViewById(R.id.wheel_vertical_view)).setSelectedItemPosition(position, false);
        picker.getView().findViewById(R.id.confirm_btn).performClick();
        // Returned so callers can wait for the dialog to close.
        return picker;
    }

    /** Taps the floodlight row of the channel settings and opens the page it starts. */
    private View openFromSettingsRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class);
        intent.putExtra("device_id", "CAM0001");
        intent.putExtra("channel_id", "0");
        intent.putExtra("IS_WAKEUP_DEVICE", false);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        ChannelSettingFragment<?> page = (ChannelSettingFragment<?>) settings.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The floodlight row is found by its view stub id; null means the settings page built no
        // such row.
        BasePresenter2 row = page.getSettingItem(R.id.viewstub_search_light_setting);
        assertNotNull("no floodlight row", row);
        // Clicks the row through its presenter, and idles so the start request is recorded.
        row.onClick2(page.getView());
        idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row opened nothing", next);
        CommonSubPageActivity sub = Robolectric.buildActivity(CommonSubPageActivity.class, next).setup().get();
        Fragment fragment = sub.getSupportFragmentManager().findFragmentById(R.id.comment);
        // The fragment's class is checked by its full name string rather than with instanceof.
        assertEquals("com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.SearchLightSettingFragment",
                fragment.getClass().getName());
        return fragment.getView();
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
