/*
 * Checks that a box's child channel alarm with linkage opens AlarmPeripheralMessageActivity and
 * that this page fills its camera list from the cloud. The test signs in against a cloud seeded
 * from the message seed file. It opens the "Porch" channel through AlarmMessageActivityTest's
 * helpers and clicks its single alarm row. It then builds the started page from the captured
 * intent and waits for two camera rows. tearDown clears the alarms, then the account data, then
 * closes the cloud.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.content.Intent;
import android.widget.ListView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.R;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A box's child channel row of the message tab opens the child's alarm list; its alarm with
 * linkage opens the child alarm page, which lists the cameras the cloud linked to it
 * (GetApLinkageMessage).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPeripheralMessageActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The cloud listens on the entry HTTP port read from the server config, so the app's
        // clients reach it once connect wires them up; sign-in must come after connect.
        cloud = CloudStandIn.start("cloud/seed-message.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        // Alarms kept by the opened pages are cleared while the account is still present, before
        // its data goes.
        AlarmMessageActivityTest.clearAlarms();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aBoxChildsLinkageAlarmListsItsLinkedCameras() throws Exception {
        AlarmMessageActivity page = AlarmMessageActivityTest.openChannel("Porch");
        ListView list = AlarmMessageActivityTest.alarmList(page, 1);
        assertEquals(Collections.singletonList("Porch alarm"), AlarmMessageActivityTest.titles(list));

        ClickClock.reset();
        // performItemClick positions count list headers, so the first alarm row sits at the header
        // count.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda hand out the intent; getNextStartedActivity consumes
        // it, so it is read only here.
        waitFor(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null, "the child alarm page opened");
        assertEquals(AlarmPeripheralMessageActivity.class.getName(), started[0].getComponent().getClassName());

        // Robolectric does not start the page itself; building it from the captured intent gives
        // it the extras the click put in.
        AlarmPeripheralMessageActivity<?> alarm = Robolectric.buildActivity(AlarmPeripheralMessageActivity.class, started[0]).setup().get();
        ListView cameras = alarm.findViewById(R.id.linkage_camera_list);
        // The adapter is null until the page sets it, so the null check must come before the
        // count.
        AlarmMessageActivityTest.waitMoving(() -> cameras.getAdapter() != null && cameras.getAdapter().getCount() == 2, "the linked cameras");
        // The offline camera comes first and shows its error text; the recording one shows its
        // name.
        assertEquals(Arrays.asList("Device offline", "Recorder"), NBIoTLinkageMessageActivityTest.rows(cameras));
        // The cloud records each request as "HTTP " plus its method name.
        assertEquals(true, cloud.calls().contains("HTTP cloud.message.GetApLinkageMessage"));
    }
}
