package com.mm.android.robot.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.widget.CommonTitle;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The robot page refreshes the robot's base info from the cloud when it opens: the title shows
 * the name the cloud holds, and a robot the cloud holds as offline gets the offline view.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotBaseInfoTest {

    /**
     * Product key shared by the navigator calls and the thing model cache key.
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
        Utils.init(RuntimeEnvironment.getApplication());
        // Base info seed; it provides the two robots, one online and one offline.
        cloud = CloudStandIn.start("cloud/robot-base-seed.json", ServerConfigManager.getInstance().getEntryHttpPort());
        // The error code filter goes on the connected client before the sign-in uses it.
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("bob@example.com", "Bob-pass-1"));
        // Cached under the prefix plus the product key, so the page finds a model when it opens.
        SPUtils.getInstance().put("robot_module_thing_model_info" + ROBOT_PRODUCT, THING_MODEL);
    }

    @After
    public void tearDown() {
        if (page != null) {
            // stops the page's map polling and tasks
            page.pause().stop().destroy();
        }
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void robotPageTitleShowsTheNameTheCloudHolds() throws Exception {
        page = openRobotPage("RBT0001");
        // The title widget is a CommonTitle; its centre text view holds the robot name.
        TextView title = ((CommonTitle) page.get().findViewById(R.id.title)).getTextViewCenter();
        // contentEquals compares the CharSequence directly, so styled text still matches; the wait
        // ends once the cloud's name replaces whatever was there first.
        waitFor(() -> "Kitchen robot".contentEquals(title.getText()),
                "robot name not shown; cloud calls " + cloud.calls());
        // Shows that the name came from a base info request, not only from the intent.
        assertTrue(cloud.calls().toString(), cloud.calls().toString().contains("iot.manager.GetDeviceBaseInfo"));
        // Requires GONE, not merely invisible, for an online robot.
        assertEquals(View.GONE, page.get().findViewById(R.id.layout_offline_view).getVisibility());
    }

    @Test
    public void aRobotTheCloudHoldsOfflineShowsTheOfflineView() throws Exception {
        page = openRobotPage("RBT0002");
        View offline = page.get().findViewById(R.id.layout_offline_view);
        waitFor(() -> offline.getVisibility() == View.VISIBLE, "offline view not shown; cloud calls " + cloud.calls());
        TextView title = ((CommonTitle) page.get().findViewById(R.id.title)).getTextViewCenter();
        // The title is read without waiting, since the offline view appearing means the base info
        // answer has been applied.
        assertEquals("Hall robot", title.getText().toString());
        assertEquals("Offline", ((TextView) page.get().findViewById(R.id.tv_work_status)).getText().toString());
    }

    /** Opens the robot page the way the home device cards do (the robot navigator). */
    private ActivityController<RobotMiddlePageActivity> openRobotPage(String deviceId) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The final null argument matches how the home cards call the navigator.
        ProviderRouter.getRobotNavigator().gotoRobotMainPage(home, ROBOT_PRODUCT, deviceId, null);
        Intent[] next = new Intent[1];
        // The navigator may start the page after the call returns, so the host's started
        // activities are polled.
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull("no robot page opened", next[0]);
        // Fails clearly if the navigator sent the user to some other page.
        assertEquals(RobotMiddlePageActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(RobotMiddlePageActivity.class, next[0]).setup();
    }
}
