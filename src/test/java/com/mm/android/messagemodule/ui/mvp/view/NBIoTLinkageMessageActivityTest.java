/*
 * Checks the linkage page and its camera rows. The first test opens the "Front door" channel and
 * clicks its fourth alarm, "Linked alarm". It builds NBIoTLinkageMessageActivity from the started
 * intent and checks the title and the two camera rows. The second test sends a linkage address
 * through ActionHelper and checks that the started intent carries an alarm id larger than an int
 * can hold. rows() reads a camera list's visible row text and is shared with the child alarm page
 * test.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.message.bean.UniAlarmMessageInfo;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An alarm with linkage in a channel's alarm list opens its linkage page, which lists the cameras
 * the cloud linked to it (GetDeviceLinkageMixMessage): one that recorded, by its device's name,
 * and one that was offline. A linkage push's address opens the same page for its alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class NBIoTLinkageMessageActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-message.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        AlarmMessageActivityTest.clearAlarms();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** Each linked camera row's visible text (its name, or why it has no record). */
    static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView name = row.findViewById(R.id.title_tv);
            TextView error = row.findViewById(R.id.error_text);
            rows.add(String.valueOf((name.getVisibility() == View.VISIBLE ? name : error).getText()));
        }
        return rows;
    }

    @Test
    public void aLinkageAlarmListsItsLinkedCameras() throws Exception {
        AlarmMessageActivity page = AlarmMessageActivityTest.openChannel("Front door");
        ListView list = AlarmMessageActivityTest.alarmList(page, 4);
        // Index 3 is the fourth of the four alarms; the click below targets that row after the
        // headers.
        assertEquals("Linked alarm", AlarmMessageActivityTest.titles(list).get(3));

        ClickClock.reset();
        int row = list.getHeaderViewsCount() + 3;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null, "the linkage page opened");
        assertEquals(NBIoTLinkageMessageActivity.class.getName(), started[0].getComponent().getClassName());

        NBIoTLinkageMessageActivity linkage = Robolectric.buildActivity(NBIoTLinkageMessageActivity.class, started[0]).setup().get();
        // The page shows the clicked alarm's title in its header.
        assertEquals("Linked alarm", String.valueOf(((TextView) linkage.findViewById(R.id.message_title_tv)).getText()));
        ListView cameras = linkage.findViewById(R.id.linkage_camera_list);
        AlarmMessageActivityTest.waitMoving(() -> cameras.getAdapter() != null && cameras.getAdapter().getCount() == 2, "the linked cameras");
        // Here the recorder row comes first and the offline row second, the opposite order to the
        // child alarm page.
        assertEquals(Arrays.asList("Recorder", "Device offline"), rows(cameras));
    }

    @Test
    public void aLinkagePushWithALargeAlarmIdOpensItsLinkagePage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The address carries the device id, channel id, alarm id and URL-encoded title. Its alarm
        // id 4000000001 is over the int maximum of 2147483647, so it must be read as a long to
        // survive.
        ActionHelper.doAction(caller, "imou://alarm/linkage?did=CAM0001&cid=0&alarmId=4000000001&title=Linked%20alarm");
        Intent[] started = new Intent[1];
        // The started intent is read from the application's shadow rather than the calling
        // activity's.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, "the linkage page opened");
        assertEquals(NBIoTLinkageMessageActivity.class.getName(), started[0].getComponent().getClassName());
        // The id is compared as the long 4000000001L; a value narrowed to an int would not match.
        assertEquals(4000000001L, ((UniAlarmMessageInfo) started[0].getSerializableExtra("MESSAGE_INFO")).getId());
    }
}
