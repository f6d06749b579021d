/*
 * Checks the room order page end to end. setUp starts the cloud from the robot seed and turns the
 * robot's custom clean plan on in SPUtils. The test opens the order page from the map edit sheet,
 * taps two rooms, saves, and then reads the clean order the cloud kept. tearDown destroys the
 * order page before the robot page and removes the plan flag, so the flag does not leak into later
 * tests sharing SPUtils.
 */
package com.mm.android.robot.view;

import android.content.Intent;
import android.view.View;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.robot.R;
import com.zalrerix.base_library.widget.map.AutoSweepMapSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * With the custom clean plan on, the map edit sheet's clean order entry opens the room order
 * page; rooms tapped on the map get their clean order in the tap order, and saving keeps it in
 * the robot's area property (1023).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSortActivityTest {

    private CloudStandIn cloud;
    private ActivityController<RobotMiddlePageActivity> page;
    /**
     * Null until the test opens the order page, hence the check in tearDown.
     */
    private ActivityController<RoomSortActivity> sort;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-robot.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud);
        // the robot's custom clean plan is on (the clean settings sheet keeps it by device)
        SPUtils.getInstance().put(RobotMapPages.ROBOT, true);
    }

    @After
    public void tearDown() {
        if (sort != null) {
            sort.pause().stop().destroy();
        }
        if (page != null) {
            page.pause().stop().destroy();
        }
        // Removes the flag set in setUp.
        SPUtils.getInstance().remove(RobotMapPages.ROBOT);
        cloud.close();
    }

    @Test
    public void roomsTappedInOrderKeepThatCleanOrder() throws Exception {
        page = RobotMapPages.openMapEditSheet();
        // Unlike the area entry, this entry starts its page with no notice to confirm first.
        RobotMapPages.sheet().findViewById(R.id.tv_map_sort).performClick();
        Intent open = RobotMapPages.started(page.get());
        assertEquals(RoomSortActivity.class.getName(), open.getComponent().getClassName());

        sort = Robolectric.buildActivity(RoomSortActivity.class, open).setup();
        // Waits until both rooms are drawn before any tap.
        AutoSweepMapSurfaceView map = RobotMapPages.loadedMap(sort.get());
        View save = sort.get().findViewById(R.id.btn_sort_save);
        // the hall (room 2) first, then the kitchen (room 1)
        RobotMapPages.tapCell(map, 14, 10);
        RobotMapPages.tapCell(map, 5, 10);
        // Save may become enabled only after the taps are handled, so this polls rather than
        // asserting once.
        waitFor(save::isEnabled, "save not enabled; rooms picked " + map.getSortAutoIds());
        save.performClick();

        waitFor(() -> cloud.deviceProperties(RobotMapPages.ROBOT).has("1023"), "not saved; cloud calls " + cloud.calls());
        JsonObject saved = JsonParser.parseString(cloud.deviceProperties(RobotMapPages.ROBOT).get("1023").getAsString())
                .getAsJsonArray().get(0).getAsJsonObject();
        Map<String, Integer> order = new HashMap<>();
        // Maps each room's tag to its saved cleanSort; a repeated tag would keep the last value.
        for (JsonElement e : saved.getAsJsonArray("autoAreaValue")) {
            order.put(e.getAsJsonObject().get("tag").getAsString(), e.getAsJsonObject().get("cleanSort").getAsInt());
        }
        assertEquals("saved: " + saved, Integer.valueOf(1), order.get("Hall"));
        assertEquals(Integer.valueOf(2), order.get("Kitchen"));
        // After saving, the clear button is still enabled.
        assertTrue(sort.get().findViewById(R.id.btn_sort_clear).isEnabled());
    }
}
