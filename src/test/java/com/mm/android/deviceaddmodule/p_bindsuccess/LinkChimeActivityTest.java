/*
 * Runs the add wizard for a doorbell against a cloud seeded from its own file and listening on the
 * app's configured entry port. setUp signs in and loads two chimes onto the account through the
 * app, the same way the device list loads them. The test types the doorbell's serial and code and
 * steps through the model and bind-success pages, then catches the intent that starts
 * LinkChimeActivity and builds that activity. It picks the chime named "Kitchen chime" and saves,
 * then checks the chime ids the cloud stored for the doorbell.
 */
package com.mm.android.deviceaddmodule.p_bindsuccess;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonArray;
import com.mm.android.deviceaddmodule.DeviceAddActivity;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.p_showdevicemodel.TipShowModelFragment;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A doorbell just bound goes on from its bind-success step to linking a chime: the page lists the
 * account's chimes; picking one and saving links it to the new doorbell in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkChimeActivityTest {

    private static final String ROUTE = "/DeviceAddModule/activity/DeviceAddActivity";
    /** Seeded in seed-devset.json under unboundDevices, on line. */
    private static final String DOORBELL_SN = "DB7000ADDME02";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The cloud starts on the port ServerConfigManager gives as the entry HTTP port, so the
        // app's requests reach it without changing the app's address settings.
        cloud = CloudStandIn.start("cloud/seed-devset.json", ServerConfigManager.getInstance().getEntryHttpPort());
        // The app's network client is pointed at this cloud with the app's own error-code filter.
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // the account's chimes, as the device list loads them
        assertEquals(1, CloudClients.loadDeviceThroughApp("CHIME01"));
        // Both loads must return 1, so the chime page has two chimes to list.
        assertEquals(1, CloudClients.loadDeviceThroughApp("CHIME02"));
        ClickClock.reset();
    }

    @After
    public void tearDown() {
        // Account data is cleared before the cloud closes, so no cached account or device carries
        // over to the next test.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aNewDoorbellIsLinkedToAPickedChime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(ROUTE).withBoolean("device_add_is_sacn", false).navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        DeviceAddActivity screen = Robolectric.buildActivity(DeviceAddActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.et_user_input)).setText(DOORBELL_SN);
        ((EditText) screen.findViewById(R.id.et_input_sc)).setText("Sc123456");
        screen.findViewById(R.id.next_btn).performClick();
        // The failure message lists the cloud calls made so far, which shows which request the
        // flow stopped at.
        waitFor(() -> step(screen) instanceof TipShowModelFragment, "no model step; cloud calls " + cloud.calls());
        step(screen).requireView().findViewById(R.id.tv_next).performClick();
        waitFor(() -> step(screen) instanceof BindSuccessFragment, "no bind success step; cloud calls " + cloud.calls());
        step(screen).requireView().findViewById(R.id.tv_next).performClick();

        // A one-slot array lets the lambda store the matching intent, since a lambda may capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes one started intent on each poll. Any intent for another
        // activity is dropped, and the wait goes on until the LinkChimeActivity intent turns up.
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null
                && LinkChimeActivity.class.getName().equals(next[0].getComponent().getClassName()),
                "the bound doorbell did not go on to linking a chime; cloud calls " + cloud.calls());
        LinkChimeActivity page = Robolectric.buildActivity(LinkChimeActivity.class, next[0]).setup().get();
        ListView chimes = page.findViewById(R.id.imou_chime_lv);
        // Exactly the two chimes loaded in setUp must be listed.
        assertEquals(2, chimes.getAdapter().getCount());
        // The value -1 means no row has matched yet. The loop keeps the last row whose name
        // matches.
        int kitchen = -1;
        for (int i = 0; i < chimes.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a new row for the index, so each name is read
            // from a view the adapter fills for that row.
            if ("Kitchen chime".equals(((TextView) chimes.getAdapter().getView(i, null, chimes).findViewById(R.id.chime_name)).getText().toString())) {
                kitchen = i;
            }
        }
        assertTrue("the kitchen chime is not listed", kitchen >= 0);

        // The click goes to a row view built by the adapter for the kitchen index, not to a child
        // of the ListView.
        chimes.getAdapter().getView(kitchen, null, chimes).findViewById(R.id.chime_item_rl).performClick();
        page.findViewById(R.id.link_save).performClick();
        waitFor(page::isFinishing, "the page stayed open");
        JsonArray linked = cloud.deviceState(DOORBELL_SN, "chimes").getAsJsonArray();
        assertEquals(1, linked.size());
        // The stored list must hold only CHIME02, the kitchen chime's id in this seed, with no
        // other chime linked.
        assertEquals("CHIME02", linked.get(0).getAsString());
    }

    private static Fragment step(DeviceAddActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.device_add_content);
    }
}
