package com.mm.android.robot.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonArray;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.robot.R;
import com.mm.android.robot.widget.AppointRepeatDialog;
import com.mm.android.robot.widget.AppointTimeDialog;
import com.mm.android.robot.widget.wheelview.TimePicker;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The appointment list's add button opens the add page; a time picked there and saved is kept
 * by the robot (its timer property) and the list shows the new appointment.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentAddActivityTest {

    private CloudStandIn cloud;
    private ActivityController<AppointmentActivity> list;
    private ActivityController<AppointmentAddActivity> add;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-robot.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud);
    }

    @After
    public void tearDown() {
        // The add page is destroyed before the list page that opened it.
        if (add != null) {
            add.pause().stop().destroy();
        }
        if (list != null) {
            list.pause().stop().destroy();
        }
        cloud.close();
    }

    @Test
    public void anAddedAppointmentIsKeptAndListed() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRouter.getRobotNavigator().gotoRobotAddPage(home, "HWtbmQvU", "RBT0001");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        list = Robolectric.buildActivity(AppointmentActivity.class, next[0]).setup();
        ListView rows = list.get().findViewById(R.id.slv_appointment);
        // Waits for the list's first load, so the later count check sees the refresh after saving
        // rather than this load.
        waitFor(() -> rows.getAdapter() != null, "no appointments shown; cloud calls " + cloud.calls());

        // performClick runs the listener at once, so the add page's intent is already queued when
        // it is read on the next line.
        list.get().findViewById(R.id.btn_appointment_add).performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        assertNotNull("no add page opened", open);
        assertEquals(AppointmentAddActivity.class.getName(), open.getComponent().getClassName());
        add = Robolectric.buildActivity(AppointmentAddActivity.class, open).setup();

        ClickClock.reset();
        add.get().findViewById(R.id.rci_appoint_time).performClick();
        // getLatestDialog returns the dialog shown most recently, so the type check confirms the
        // tap opened the time dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppointTimeDialog);
        ((TimePicker) dialog.findViewById(R.id.tp_appoint_time)).setTime("07:15");
        dialog.findViewById(R.id.tv_appoint_time_confirm).performClick();

        View save = add.get().findViewById(R.id.btn_appoint_save);
        // Checked before the tap, so a disabled button fails here instead of as a wait timeout.
        assertTrue(save.isEnabled());
        ClickClock.reset();
        save.performClick();
        // The add page finishing is taken as the sign that the save went through.
        waitFor(() -> add.get().isFinishing(), "not saved; cloud calls " + cloud.calls());
        // The 2401 property holds a "value" array of timers; two entries are the seeded 08:30
        // timer and the new 07:15 one.
        JsonArray kept = cloud.deviceProperties("RBT0001").getAsJsonObject("2401").getAsJsonArray("value");
        assertEquals("timers kept: " + kept, 2, kept.size());

        // Before the save the list held one row and the footer, a count of 2, so a count above 2
        // shows the refresh has arrived.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        // the two appointments and one footer, which the refresh does not add again
        assertEquals(3, rows.getAdapter().getCount());
        // The new 07:15 appointment sits after the seeded 08:30 one, so rows are not ordered by
        // time of day.
        assertEquals("07:15", timeOf(rows, 1));
        assertEquals("08:30", timeOf(rows, 0));
    }

    @Test
    public void aCancelledRepeatChoiceIsNotKept() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRouter.getRobotNavigator().gotoRobotAddPage(home, "HWtbmQvU", "RBT0001");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        list = Robolectric.buildActivity(AppointmentActivity.class, next[0]).setup();
        ListView rows = list.get().findViewById(R.id.slv_appointment);
        waitFor(() -> rows.getAdapter() != null, "no appointments shown; cloud calls " + cloud.calls());
        list.get().findViewById(R.id.btn_appointment_add).performClick();
        // The intent is passed on without a null check, so a missing start fails inside
        // buildActivity.
        add = Robolectric.buildActivity(AppointmentAddActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();

        ClickClock.reset();
        add.get().findViewById(R.id.rci_appoint_repeat).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppointRepeatDialog);
        // Everyday is picked, and then the dialog is cancelled.
        dialog.findViewById(R.id.tv_appoint_repeat_everyday).performClick();
        dialog.findViewById(R.id.tv_appoint_repeat_cancel).performClick();

        ClickClock.reset();
        add.get().findViewById(R.id.rci_appoint_repeat).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Reopening builds a new dialog, so what it shows comes from what the add page kept after
        // the cancel.
        assertTrue(again != dialog && again instanceof AppointRepeatDialog);
        // The iv_appoint_repeat_only_selected mark is shown and Monday is unselected, so the
        // everyday pick did not survive the cancel.
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_appoint_repeat_only_selected).getVisibility());
        assertFalse(again.findViewById(R.id.tv_week_mon).isSelected());
    }

    /**
     * Inflates a fresh row at that position from the adapter and returns the row's time text.
     */
    private static String timeOf(ListView rows, int position) {
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.tv_appointment_time)).getText().toString();
    }
}
