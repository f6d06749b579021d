package com.mm.android.robot.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.robot.R;
import com.mm.android.robot.widget.CleanPlanEditDialog;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.zalrerix.base_library.bean.StatisticBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The robot page's clean settings sheet opens the custom clean plan screen, which loads the map
 * and room files the robot keeps (through the cloud stand-in) and, when a room's suction level is
 * changed and the plan saved, writes the room plan to the robot's area property (1023).
 */
@RunWith(RobolectricTestRunner.class)
public class CleanPlanActivityTest {

    /**
     * Used both for the navigator call and in the SPUtils key, so the two always match.
     */
    private static final String ROBOT_PRODUCT = "HWtbmQvU";
    /** The product's thing model as the page caches it after a download. */
    private static final String THING_MODEL = "{\"profile\":{\"identifier\":\"" + ROBOT_PRODUCT + "\"},"
            + "\"properties\":[{\"identifier\":\"work_status\",\"ref\":12300}],"
            + "\"events\":[{\"identifier\":\"error_info\",\"ref\":1}],"
            + "\"services\":[{\"identifier\":\"clean_control\",\"ref\":2700}]}";

    private CloudStandIn cloud;
    private ActivityController<RobotMiddlePageActivity> page;
    private ActivityController<CleanPlanActivity> plan;

    @Before
    public void setUp() throws Exception {
        ClickClock.reset();
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/robot-plan-seed.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud);
        // The key is the prefix joined with ROBOT_PRODUCT.
        SPUtils.getInstance().put("robot_module_thing_model_info" + ROBOT_PRODUCT, THING_MODEL);
    }

    @After
    public void tearDown() {
        if (plan != null) {
            plan.pause().stop().destroy();
        }
        if (page != null) {
            page.pause().stop().destroy();
        }
        cloud.close();
    }

    @Test
    public void roomPlanEditedOnThePlanScreenIsSavedToTheRobot() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRouter.getRobotNavigator().gotoRobotMainPage(home, ROBOT_PRODUCT, "RBT0001", null);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull("no robot page opened", next[0]);
        page = Robolectric.buildActivity(RobotMiddlePageActivity.class, next[0]).setup();

        // the clean settings sheet, and its entry that edits the custom plan
        page.get().findViewById(R.id.clean_setting_image).performClick();
        // The sheet may appear only after looper work runs, so it is polled for instead of read at
        // once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CleanPlanEditDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("no clean settings sheet; cloud calls " + cloud.calls(), sheet instanceof CleanPlanEditDialog);
        sheet.findViewById(R.id.tv_clean_plan_edit).performClick();

        Intent[] open = new Intent[1];
        // Read from the middle page's shadow, since the sheet's entry starts the plan screen from
        // that page.
        waitFor(() -> (open[0] = shadowOf(page.get()).getNextStartedActivity()) != null);
        assertNotNull("no plan screen opened", open[0]);
        assertEquals(CleanPlanActivity.class.getName(), open[0].getComponent().getClassName());
        assertEquals("RBT0001", open[0].getStringExtra("device_id"));

        plan = Robolectric.buildActivity(CleanPlanActivity.class, open[0]).setup();
        View map = plan.get().findViewById(R.id.layout_map_view);
        View loading = plan.get().findViewById(R.id.layout_map_loading);
        // Requires both the map being shown and the loading layout being gone, so a half-finished
        // load does not end the wait.
        waitFor(() -> map.getVisibility() == View.VISIBLE && loading.getVisibility() == View.GONE);
        assertEquals("map not loaded; cloud calls " + cloud.calls(), View.VISIBLE, map.getVisibility());

        // room 1 (the kitchen) is given suction level 3 in its plan dialog, then the plan is saved
        plan.get().showCleanRecord(1, new StatisticBean(), 2, 1, true);
        Dialog roomDialog = ShadowDialog.getLatestDialog();
        ((SeekBar) roomDialog.findViewById(R.id.sb_clean_plan_fan)).setProgress(3);
        roomDialog.findViewById(R.id.tv_clean_plan_edit).performClick();
        // Save is tapped after the room dialog's confirm, so the edited level is part of the plan
        // written.
        plan.get().findViewById(R.id.btn_clean_plan_save).performClick();

        waitFor(() -> cloud.deviceProperties("RBT0001").has("1023"));
        JsonObject props = cloud.deviceProperties("RBT0001");
        assertTrue("plan not saved; cloud calls " + cloud.calls(), props.has("1023"));
        // The property is a string holding a JSON array; its element 0 is the plan checked below.
        JsonObject saved = JsonParser.parseString(props.get("1023").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(7, saved.get("mapId").getAsInt());
        JsonObject kitchen = null;
        // Picks the entry whose id is 1; if several match, the last one wins, and if none does,
        // kitchen stays null for the assert below.
        for (JsonElement e : saved.getAsJsonArray("autoAreaValue")) {
            if (e.getAsJsonObject().get("id").getAsInt() == 1) {
                kitchen = e.getAsJsonObject();
            }
        }
        assertNotNull("room 1 not in the saved plan: " + saved, kitchen);
        assertEquals(3, kitchen.get("fanLevel").getAsInt());
        // The tag must still carry the room's name, so the save keeps the room's other fields
        // along with the new level.
        assertEquals("Kitchen", kitchen.get("tag").getAsString());
    }

    private interface Check {
        boolean ok();
    }

    /**
     * Polls every 10 ms for up to 20 seconds, idling the main looper each round; on timeout it
     * returns and the caller's assert fails.
     */
    private static void waitFor(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!check.ok() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
