/*
 * Follows the robot navigator's appointment route to AppointmentActivity and checks the rows it
 * builds from the seeded cloud data. setUp starts CloudStandIn from the appointment seed and
 * connects CloudClients. The test waits with the shared Wait.waitFor, first for the started intent
 * and then for the list adapter. It then inflates rows straight from that adapter. tearDown
 * destroys the page if one was built and always closes the cloud.
 */
package com.mm.android.robot.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.robot.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The robot navigator's appointment route opens the appointment list, which asks the robot (the
 * cloud stand-in's clean-list service) for its timers and lists the active ones with their time
 * and repeat days; the do-not-disturb entry is left out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentActivityTest {

    private CloudStandIn cloud;
    private ActivityController<AppointmentActivity> page;

    @Before
    public void setUp() throws Exception {
        // Needed before the blankj utilities are used by the pages.
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/robot-appointment-seed.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud);
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        cloud.close();
    }

    @Test
    public void robotRouteOpensTheAppointmentListWithTheRobotsAppointments() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // gotoRobotAddPage is the call that opens the list page here, as the class check below
        // confirms.
        ProviderRouter.getRobotNavigator().gotoRobotAddPage(home, "HWtbmQvU", "RBT0001");

        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the condition stores it in the array as
        // it reads it.
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull("no appointment page opened", next[0]);
        assertEquals(AppointmentActivity.class.getName(), next[0].getComponent().getClassName());

        page = Robolectric.buildActivity(AppointmentActivity.class, next[0]).setup();
        ListView list = page.get().findViewById(R.id.slv_appointment);
        waitFor(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        // The cloud calls in the message show which requests the page made when nothing is shown.
        assertNotNull("no appointments shown; cloud calls " + cloud.calls(), adapter);
        // two active appointments and the footer
        assertEquals(3, adapter.getCount());
        // The list must be visible as well as filled.
        assertEquals(View.VISIBLE, list.getVisibility());

        // getView with no recycled view inflates a fresh row, so rows can be read without laying
        // out the list.
        View first = adapter.getView(0, null, list);
        assertEquals("08:30", text(first, R.id.tv_appointment_time));
        assertEquals("Mon Tue Wed Thu Fri", text(first, R.id.tv_appointment_repeat));
        View second = adapter.getView(1, null, list);
        assertEquals("20:00", text(second, R.id.tv_appointment_time));
        assertEquals("Once", text(second, R.id.tv_appointment_repeat));
    }

    /**
     * Returns the text of the TextView with that id inside the row; an id absent from the row
     * throws NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
