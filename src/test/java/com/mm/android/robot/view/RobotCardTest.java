package com.mm.android.robot.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.template.view.IotLargeItemView;
import com.lc.lib.template.view.IotSmallItemView;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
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
import org.robolectric.shadows.ShadowDialog;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * A robot on the home tab from the program's start: its IoT card opens the robot page (through
 * the robot navigator), where start, pause and dock command the robot and the page shows its state;
 * its map list draws the saved maps from their files.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotCardTest {

    private CloudStandIn cloud;
    private ActivityController<RobotMiddlePageActivity> page;
    /**
     * Set only by the map test; the null checks in teardown cover the test that never opens it.
     */
    private ActivityController<MapManagerActivity> maps;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/robot-card-seed.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The sign-in must return 1; the home card list shown later belongs to this account.
        assertEquals(1, CloudClients.signInThroughApp("gus@example.org", "Gus-pw-63"));
    }

    @After
    public void tearDown() {
        if (maps != null) {
            maps.pause().stop().destroy();
        }
        if (page != null) {
            // stops the page's map polling and tasks
            page.pause().stop().destroy();
        }
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * String.valueOf turns a missing property into the text null, so waits keep polling instead of
     * throwing; a Gson number or boolean prints bare, so 1 reads as "1".
     */
    private String property(String ref) {
        return String.valueOf(cloud.deviceProperties("RBT6301").get(ref));
    }

    @Test
    public void theRobotCardOpensTheRobotPageWhereItStartsPausesAndDocks() throws Exception {
        // Either card size may be used for the robot, so both view classes are accepted.
        View card = Launch.homeCard(Launch.toMainScreen(), IotLargeItemView.class, IotSmallItemView.class);
        assertEquals("Hall sweeper", ((TextView) card.findViewById(com.lc.lib.R.id.iot_device_name)).getText().toString());
        ClickClock.reset();
        card.findViewById(com.lc.lib.R.id.card_view).performClick();
        page = Robolectric.buildActivity(RobotMiddlePageActivity.class, Launch.started(RobotMiddlePageActivity.class)).setup();
        RobotMiddlePageActivity robot = page.get();
        TextView status = robot.findViewById(R.id.tv_work_status);
        // A battery of 71 on the page shows the state has loaded before any command is sent.
        waitFor(() -> "71".contentEquals(((TextView) robot.findViewById(R.id.battery_number_text)).getText()), "the robot's battery is not shown");

        ClickClock.reset();
        robot.findViewById(R.id.tv_device_start).performClick();
        waitFor(() -> "1".equals(property("2701")), "the robot was not started");
        waitFor(() -> robot.getString(R.string.sweeper_globalCleaning).contentEquals(status.getText()), "the page does not show the robot cleaning");

        ClickClock.reset();
        robot.findViewById(R.id.tv_device_pause).performClick();
        // Pause writes 0 under the same key, and the status text moves to pausing.
        waitFor(() -> "0".equals(property("2701")), "the robot was not paused");
        waitFor(() -> robot.getString(R.string.sweeper_pausing).contentEquals(status.getText()), "the page does not show the robot paused");

        // docking a paused robot ends its cleaning task: the page asks first
        ClickClock.reset();
        robot.findViewById(R.id.tv_device_charge).performClick();
        // The confirm dialog is taken as the latest one shown, so the charge tap must have opened
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive).performClick();
        // Compared to true because the stored value is a JSON boolean, which prints bare.
        waitFor(() -> "true".equals(property("1019")), "the robot was not sent to its dock");
        waitFor(() -> robot.getString(R.string.sweeper_docking).contentEquals(status.getText()), "the page does not show the robot docking");
    }

    @Test
    public void theRobotsSavedMapsShowTheirPictures() throws Exception {
        View card = Launch.homeCard(Launch.toMainScreen(), IotLargeItemView.class, IotSmallItemView.class);
        ClickClock.reset();
        card.findViewById(com.lc.lib.R.id.card_view).performClick();
        page = Robolectric.buildActivity(RobotMiddlePageActivity.class, Launch.started(RobotMiddlePageActivity.class)).setup();
        // the robot's settings (a React page, whose script does not run here) link to its maps so
        ActionHelper.doAction(page.get(), "lchg://device/toMapManage?productId=HWtbmQvU&deviceId=RBT6301");
        maps = Robolectric.buildActivity(MapManagerActivity.class, Launch.started(MapManagerActivity.class)).setup();
        RecyclerView list = maps.get().findViewById(R.id.recycler_view);
        // Lays out on each poll, because rows exist only after layout and the loaded view appears
        // only once the map is drawn.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0
                    && list.getChildAt(0).findViewById(R.id.layout_item_map_loading_suc).getVisibility() == View.VISIBLE;
        }, "the map in use (Ground floor) is not drawn");
        // Row 0 must be the map in use, named Ground floor in the seed.
        assertEquals("Ground floor", ((TextView) list.getChildAt(0).findViewById(R.id.tv_map_name)).getText().toString());
    }
}
