/*
 * Opens the robot middle page through ProviderRouter's robot navigator and checks the started
 * intent and the page's battery text. setUp starts CloudStandIn from a seed file on the port
 * ServerConfigManager reports and connects CloudClients to it. It also caches the thing model in
 * SPUtils; tearDown destroys any built page and closes the cloud. Each check on a started intent
 * or shown value goes through waitFor, which idles the main looper and sleeps between polls until
 * the check holds or time runs out.
 */
package com.mm.android.robot.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.robot.R;
import com.mm.android.robot.view.RobotMiddlePageActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The robot navigator the home device cards use (ProviderRouter's RobotModuleProvider route)
 * opens the robot middle page for a robot product; the page reads the robot's properties from the
 * cloud stand-in and shows its battery level. Other products open nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotRouterTest {

    /**
     * Used both in the navigator call and in the SPUtils key for the cached thing model, so the
     * two always match.
     */
    private static final String ROBOT_PRODUCT = "HWtbmQvU";
    /** The product's thing model as the page caches it after a download. */
    private static final String THING_MODEL = "{\"profile\":{\"identifier\":\"" + ROBOT_PRODUCT + "\"},"
            + "\"properties\":[{\"identifier\":\"work_status\",\"ref\":12300}],"
            + "\"events\":[{\"identifier\":\"error_info\",\"ref\":1}],"
            + "\"services\":[{\"identifier\":\"clean_control\",\"ref\":2700}]}";

    private CloudStandIn cloud;
    private ActivityController<RobotMiddlePageActivity> page;

    @Before
    public void setUp() throws Exception {
        // Gives the blankj utilities the application, which SPUtils.getInstance needs before the
        // put below.
        Utils.init(RuntimeEnvironment.getApplication());
        // Filled from the seed file and listening on the port ServerConfigManager reports for the
        // entry HTTP server.
        cloud = CloudStandIn.start("cloud/robot-seed.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud);
        // The key is the prefix joined with the product id: robot_module_thing_model_info followed
        // by ROBOT_PRODUCT.
        SPUtils.getInstance().put("robot_module_thing_model_info" + ROBOT_PRODUCT, THING_MODEL);
    }

    @After
    public void tearDown() {
        // page stays null when a test opens no page, as otherProductsOpenNothing does, or when a
        // test fails before building it.
        if (page != null) {
            // stops the page's map polling and tasks
            page.pause().stop().destroy();
        }
        cloud.close();
    }

    @Test
    public void robotProductOpensTheMiddlePageShowingTheRobotsBattery() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRouter.getRobotNavigator().gotoRobotMainPage(home, ROBOT_PRODUCT, "RBT0001", null);

        // A one-element array lets the lambda keep the intent, since a captured local must be
        // effectively final; the condition both reads and stores it because getNextStartedActivity
        // consumes the intent.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull("no robot page opened", next[0]);
        assertEquals(RobotMiddlePageActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("RBT0001", next[0].getStringExtra("device_id"));

        // setup runs create, start, resume and makes the page visible, so its views exist for the
        // lookup below.
        page = Robolectric.buildActivity(RobotMiddlePageActivity.class, next[0]).setup();
        TextView battery = page.get().findViewById(R.id.battery_number_text);
        // contentEquals compares against the CharSequence the TextView holds; the wait ends once
        // the value "87" is shown.
        waitFor(() -> "87".contentEquals(battery.getText()));
        // The message lists the cloud calls, so a failure shows which requests the page made.
        assertEquals("battery not shown; cloud calls " + cloud.calls(), "87", battery.getText().toString());
    }

    @Test
    public void otherProductsOpenNothing() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRouter.getRobotNavigator().gotoRobotMainPage(home, "CAMERA-PRODUCT", "CAM0001", null);
        // The check is never true, so this only idles the looper for about 500 ms, giving a late
        // start time to be queued before the null check.
        waitFor(() -> false, 500);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private interface Check {
        boolean ok();
    }

    /**
     * Uses a 10-second limit.
     */
    private static void waitFor(Check check) throws InterruptedException {
        waitFor(check, 10000);
    }

    /**
     * Returns quietly when time runs out, leaving the caller's next assert to report the failure;
     * each round runs the main looper's due tasks, then sleeps 10 ms of real time so work off the
     * main thread can progress.
     */
    private static void waitFor(Check check, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!check.ok() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
