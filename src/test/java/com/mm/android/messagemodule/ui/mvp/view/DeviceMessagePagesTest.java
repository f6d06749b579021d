/*
 * Checks three message settings pages by starting them directly. Each switch test flips a switch,
 * waits for the page to show the new state, then opens a new page. Because the new page reads the
 * state again from the cloud, an unchanged state there shows the cloud kept the change. The
 * selected state of the switch icon stands for on. The period dialog test builds the hour and
 * minute lists, sets a span from 22:00 to 06:30, and checks the day text and the times handed to
 * the confirm listener.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.widget.PeriodSelectDialog;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message settings pages that nothing in the tree opens (the message settings page that lists
 * them is not in it), started as a phone would: a home's device message switch and the shared
 * device messages switch are read from and kept by the cloud; the push period dialog reports the
 * picked span and tells a span over midnight.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMessagePagesTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-homelabel.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * Waits until the RecyclerView has laid out exactly one row, checks it is the seeded home, and
     * returns that row's switch icon.
     */
    private static View homeSwitch(DeviceMessageActivity page) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.rv_family);
        waitFor(() -> list.getChildCount() == 1, "the home's row");
        assertEquals("Lake house", ((TextView) list.getChildAt(0).findViewById(R.id.tv_family_name)).getText().toString());
        return list.getChildAt(0).findViewById(R.id.iv_family_switch_icon);
    }

    @Test
    public void aHomesDeviceMessagesAreTurnedOffAndStayOff() throws Exception {
        View on = homeSwitch(Robolectric.buildActivity(DeviceMessageActivity.class).setup().get());
        // The seeded home starts with its device messages on.
        assertTrue(on.isSelected());
        on.performClick();
        // The state may change later than the click, so it is polled.
        waitFor(() -> !on.isSelected(), "the switch turned off");

        // A second page reads the switch again; off here means the cloud kept the change.
        View again = homeSwitch(Robolectric.buildActivity(DeviceMessageActivity.class).setup().get());
        assertFalse(again.isSelected());
    }

    @Test
    public void sharedDeviceMessagesAreTurnedOffAndOnAgain() throws Exception {
        SharedDeviceMessageActivity page = Robolectric.buildActivity(SharedDeviceMessageActivity.class).setup().get();
        View toggle = page.findViewById(R.id.message_settings_switch_icon);
        // The page may show the switch before the cloud's answer arrives, so the test waits until
        // it reads as on.
        waitFor(toggle::isSelected, "the switch read as on");
        toggle.performClick();
        waitFor(() -> !toggle.isSelected(), "the switch turned off");

        View reopened = Robolectric.buildActivity(SharedDeviceMessageActivity.class).setup().get()
                .findViewById(R.id.message_settings_switch_icon);
        // the page shows its loading dialog until the cloud's answer is on the switch
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), "the switch read");
        assertFalse(reopened.isSelected());
        reopened.performClick();
        waitFor(reopened::isSelected, "the switch turned on again");
    }

    @Test
    public void thePeriodDialogReportsASpanOverMidnight() throws Exception {
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();
        // This builds "00" to "59" with two-digit padding; the hours are the first 24 of them,
        // "00" to "23".
        for (int i = 0; i < 60; i++) {
            minutes.add(String.format("%02d", i));
        }
        hours.addAll(minutes.subList(0, 24));
        PeriodSelectDialog dialog = new PeriodSelectDialog(new ArrayList<>(hours), new ArrayList<>(minutes),
                new ArrayList<>(hours), new ArrayList<>(minutes));
        // The span runs from 22:00 to 06:30. The end is earlier than the start, so the span
        // crosses midnight, and the day text must show the one-day string.
        dialog.setPeriod(22, 0, 6, 30);
        String[] picked = new String[2];
        // The array captures the two strings the confirm button hands over.
        dialog.setOnConfirmListener((start, end) -> { picked[0] = start; picked[1] = end; });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), "period");
        // Idling lets the dialog create its view before getView is read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        assertEquals(host.getString(R.string.smart_scene_settings_period_1day),
                ((TextView) root.findViewById(R.id.tv_days)).getText().toString());
        root.findViewById(R.id.btn_confirm).performClick();
        // Times come back padded, as the list entries are, joined as hours:minutes.
        assertEquals(Arrays.asList("22:00", "06:30"), Arrays.asList(picked));
    }
}
