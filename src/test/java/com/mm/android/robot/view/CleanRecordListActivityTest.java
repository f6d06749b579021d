/*
 * Opens the clean record list from the robot middle page, checks the records the cloud seed
 * yields, then opens one record's detail. setUp resets ClickClock, starts CloudStandIn from
 * robot-records-seed.json and caches the thing model in SPUtils. tearDown destroys the detail,
 * list and middle page in reverse order of opening, then closes the cloud. The entry tap goes
 * through tapUntilOpened, and the list rows are read only after the RecyclerView is measured and
 * laid out by hand.
 */
package com.mm.android.robot.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.robot.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.time.Duration;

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
 * The robot page's record entry opens the clean record list, which asks the cloud for the robot's
 * clean records of the last 30 days and lists them newest first; a record opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanRecordListActivityTest {

    private static final String ROBOT_PRODUCT = "HWtbmQvU";
    /** The product's thing model as the page caches it after a download. */
    private static final String THING_MODEL = "{\"profile\":{\"identifier\":\"" + ROBOT_PRODUCT + "\"},"
            + "\"properties\":[{\"identifier\":\"work_status\",\"ref\":12300}],"
            + "\"events\":[{\"identifier\":\"error_info\",\"ref\":1}],"
            + "\"services\":[{\"identifier\":\"clean_control\",\"ref\":2700}]}";

    private CloudStandIn cloud;
    private ActivityController<RobotMiddlePageActivity> page;
    private ActivityController<CleanRecordListActivity> list;
    private ActivityController<CleanRecordDetailActivity> detail;

    @Before
    public void setUp() throws Exception {
        ClickClock.reset();
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/robot-records-seed.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud);
        SPUtils.getInstance().put("robot_module_thing_model_info" + ROBOT_PRODUCT, THING_MODEL);
    }

    @After
    public void tearDown() {
        if (detail != null) {
            detail.pause().stop().destroy();
        }
        if (list != null) {
            list.pause().stop().destroy();
        }
        if (page != null) {
            page.pause().stop().destroy();
        }
        cloud.close();
    }

    @Test
    public void recordEntryListsTheRobotsCleansAndOpensOne() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRouter.getRobotNavigator().gotoRobotMainPage(home, ROBOT_PRODUCT, "RBT0001", null);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull("no robot page opened", next[0]);
        page = Robolectric.buildActivity(RobotMiddlePageActivity.class, next[0]).setup();

        // The record entry can drop a tap, so the tap is retried until an intent is queued.
        Intent open = tapUntilOpened(page.get(), page.get().findViewById(R.id.layout_to_record));
        assertNotNull("no record list opened", open);
        assertEquals(CleanRecordListActivity.class.getName(), open.getComponent().getClassName());

        list = Robolectric.buildActivity(CleanRecordListActivity.class, open).setup();
        RecyclerView recycler = list.get().findViewById(R.id.recycler_view);
        // A visible recycler marks the records as loaded; the loading layout is checked as gone
        // just after.
        waitFor(() -> recycler.getVisibility() == View.VISIBLE);
        assertEquals("records not shown; cloud calls " + cloud.calls(), View.VISIBLE, recycler.getVisibility());
        // the two cleans of the last 30 days, newest first; the older one is left out
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, list.get().findViewById(R.id.loading_layout).getVisibility());
        // An exact 1080 by 1920 measure and layout binds the rows now, without waiting for a
        // layout pass, so getChildAt finds them.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        // Child 0 is the newest record.
        View first = recycler.getChildAt(0);
        assertEquals("Room cleaning", text(first, R.id.mode_text));
        // The area shows as the number alone, and the duration ends in "min".
        assertEquals("32", text(first, R.id.area_text));
        assertEquals("45min", text(first, R.id.time_length_text));
        assertEquals("Whole-house cleaning", text(recycler.getChildAt(1), R.id.mode_text));

        // Tapping the second, older record opens its detail from the list page.
        recycler.getChildAt(1).performClick();
        Intent openDetail = shadowOf(list.get()).getNextStartedActivity();
        assertNotNull("no record detail opened", openDetail);
        assertEquals(CleanRecordDetailActivity.class.getName(), openDetail.getComponent().getClassName());
        detail = Robolectric.buildActivity(CleanRecordDetailActivity.class, openDetail).setup();
        TextView title = detail.get().findViewById(R.id.title_text);
        // Waits until the title has text, taken as the sign that the detail has loaded.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Whole-house cleaning interrupted", title.getText().toString());
        // Fields are looked up under android.R.id.content, the root that holds the activity's own
        // layout.
        assertEquals("58", text(detail.get().findViewById(android.R.id.content), R.id.text_area));
        assertEquals("70min", text(detail.get().findViewById(android.R.id.content), R.id.text_time_length));
        // the record has no map files, so the map place says so
        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.loading_map_failed_layout).getVisibility());
    }

    /**
     * Returns the text of the TextView with that id under root; a missing id throws
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view as a user would, again after a pause while the page's fast-tap guard drops the
     * tap (its last tap time is kept across pages), until a page opens.
     */
    private static Intent tapUntilOpened(Activity activity, View view) {
        // At most 100 rounds; each tap is followed by running the looper's due tasks, so a start
        // the tap caused is queued before the check.
        for (int i = 0; i < 100; i++) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // idleFor moves Robolectric's looper clock forward by 600 ms without real waiting, so
            // 100 misses cover about 60 seconds of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        // Null after every round misses; the caller's assertNotNull then reports it.
        return null;
    }
}
