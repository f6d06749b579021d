package com.mm.android.robot.view;

import android.content.Intent;
import android.view.View;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.robot.R;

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
import static org.junit.Assert.assertTrue;

/**
 * The map edit sheet's no-go zone entry opens the no-go zone editor on the robot's map; a zone
 * added there and saved is kept in the robot's area property (1023) with the map's rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class ForbidEditActivityTest {

    private CloudStandIn cloud;
    private ActivityController<RobotMiddlePageActivity> page;
    private ActivityController<ForbidEditActivity> editor;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Seeded from the plain robot seed; the robot id read back later is the one RobotMapPages
        // uses.
        cloud = CloudStandIn.start("cloud/seed-robot.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud);
    }

    @After
    public void tearDown() {
        // The editor was opened on top of the robot page, so it is destroyed first; the null
        // checks cover a test that stopped early.
        if (editor != null) {
            editor.pause().stop().destroy();
        }
        if (page != null) {
            page.pause().stop().destroy();
        }
        cloud.close();
    }

    @Test
    public void anAddedNoGoZoneIsSavedToTheRobot() throws Exception {
        page = RobotMapPages.openMapEditSheet();
        RobotMapPages.sheet().findViewById(R.id.tv_map_forbid).performClick();
        // Reads the intent the sheet's tap started on the robot page, so the editor opens with the
        // extras the app passed.
        Intent open = RobotMapPages.started(page.get());
        assertEquals(ForbidEditActivity.class.getName(), open.getComponent().getClassName());

        editor = Robolectric.buildActivity(ForbidEditActivity.class, open).setup();
        RobotMapPages.loadedMap(editor.get());
        View save = editor.get().findViewById(R.id.btn_save_forbid);
        editor.get().findViewById(R.id.tv_forbid_area).performClick();
        // Enabling may happen after the tap returns, so the test polls instead of asserting; the
        // message names the step that did not happen.
        waitFor(save::isEnabled, "save not enabled after adding a zone");
        save.performClick();

        waitFor(() -> cloud.deviceProperties(RobotMapPages.ROBOT).has("1023"), "not saved; cloud calls " + cloud.calls());
        // The property is stored as a string that holds a JSON array, so it is parsed again; only
        // element 0 is checked.
        JsonObject saved = JsonParser.parseString(cloud.deviceProperties(RobotMapPages.ROBOT).get("1023").getAsString())
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(7, saved.get("mapId").getAsInt());
        JsonArray zones = saved.getAsJsonArray("value");
        assertEquals("zones saved: " + zones, 1, zones.size());
        assertEquals("all", zones.get(0).getAsJsonObject().get("forbidType").getAsString());
        // Two auto area entries are required; the Kitchen check searches the whole serialised
        // object, so it passes wherever that name appears in it.
        assertEquals(2, saved.getAsJsonArray("autoAreaValue").size());
        assertTrue(saved.toString().contains("Kitchen"));
    }
}
