/*
 * Opens the robot page for a robot whose seed gives it no map, with the first-visit flag removed,
 * and expects the page itself to start the mapping guide for that device. The guide is then driven
 * by three clicks of its next button, from the first tip to the fourth, whose button reads
 * complete; one more click finishes the guide and stores the flag as false. Setup and teardown
 * both remove the flag, so each run starts as a first visit and leaves nothing behind for later
 * tests.
 */
package com.mm.android.robot.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.SPUtils;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first visit to the page of a robot that has no map yet opens the mapping guide; its next
 * button walks through the four guide pages, and the last one closes the guide for good.
 */
@RunWith(RobolectricTestRunner.class)
public class MapGuideActivityTest {

    private static final String ROBOT_PRODUCT = "HWtbmQvU";
    /**
     * Thing model cached under the product key so the page has a model when it opens.
     */
    private static final String THING_MODEL = "{\"profile\":{\"identifier\":\"" + ROBOT_PRODUCT + "\"},"
            + "\"properties\":[{\"identifier\":\"work_status\",\"ref\":12300}],"
            + "\"events\":[{\"identifier\":\"error_info\",\"ref\":1}],"
            + "\"services\":[{\"identifier\":\"clean_control\",\"ref\":2700}]}";

    private CloudStandIn cloud;
    private ActivityController<RobotMiddlePageActivity> page;
    private ActivityController<MapGuideActivity> guide;

    @Before
    public void setUp() throws Exception {
        ClickClock.reset();
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-robot.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud);
        SPUtils.getInstance().put("robot_module_thing_model_info" + ROBOT_PRODUCT, THING_MODEL);
        // With the key absent, a read with default true reports a first visit; the final assertion
        // relies on that same default.
        SPUtils.getInstance().remove("robot_first_middle_page");
    }

    @After
    public void tearDown() {
        if (guide != null) {
            guide.pause().stop().destroy();
        }
        if (page != null) {
            page.pause().stop().destroy();
        }
        // Removed again after the test, since the guide writes it and later tests would otherwise
        // not see a first visit.
        SPUtils.getInstance().remove("robot_first_middle_page");
        cloud.close();
    }

    @Test
    public void firstVisitToARobotWithoutAMapWalksThroughTheGuide() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRouter.getRobotNavigator().gotoRobotMainPage(home, ROBOT_PRODUCT, "RBT0003", null);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        page = Robolectric.buildActivity(RobotMiddlePageActivity.class, next[0]).setup();

        Intent[] open = new Intent[1];
        // Polls the robot page, not the host, for the next started activity: the guide must be
        // opened by the page without any tap.
        waitFor(() -> (open[0] = shadowOf(page.get()).getNextStartedActivity()) != null,
                "no guide opened; cloud calls " + cloud.calls());
        assertNotNull(open[0]);
        assertEquals(MapGuideActivity.class.getName(), open[0].getComponent().getClassName());
        // The guide receives the robot's id under device_id, matching the id given to the
        // navigator.
        assertEquals("RBT0003", open[0].getStringExtra("device_id"));

        guide = Robolectric.buildActivity(MapGuideActivity.class, open[0]).setup();
        TextView title = guide.get().findViewById(R.id.tv_guide_title);
        TextView button = guide.get().findViewById(R.id.btn_guide_next);
        assertEquals(string(R.string.sweeper_mapping_guide_tip1), title.getText().toString());
        assertEquals(string(R.string.common_next), button.getText().toString());
        // Three clicks move from tip 1 to tip 4; the looper is idled after each so that any work
        // the click posted runs before the next click.
        for (int i = 0; i < 3; i++) {
            button.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(string(R.string.sweeper_mapping_guide_tip4), title.getText().toString());
        assertEquals(string(R.string.common_complete), button.getText().toString());

        // On the last page the same button finishes the guide instead of advancing.
        button.performClick();
        assertTrue(guide.get().isFinishing());
        // Because the default is true, this passes only if the flag was written as false.
        assertFalse(SPUtils.getInstance().getBoolean("robot_first_middle_page", true));
    }

    /**
     * Resolves the resource through the application, so comparisons use the same strings the views
     * were given.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
