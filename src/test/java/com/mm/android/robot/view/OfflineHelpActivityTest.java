package com.mm.android.robot.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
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

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An offline robot's page shows the offline view; its help link opens the offline help page,
 * which tells what to check.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineHelpActivityTest {

    private static final String ROBOT_PRODUCT = "HWtbmQvU";
    private static final String THING_MODEL = "{\"profile\":{\"identifier\":\"" + ROBOT_PRODUCT + "\"},"
            + "\"properties\":[{\"identifier\":\"work_status\",\"ref\":12300}],"
            + "\"events\":[{\"identifier\":\"error_info\",\"ref\":1}],"
            + "\"services\":[{\"identifier\":\"clean_control\",\"ref\":2700}]}";

    private CloudStandIn cloud;
    private ActivityController<RobotMiddlePageActivity> page;
    private ActivityController<OfflineHelpActivity> help;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Plain robot seed; the test relies on RBT0002 being offline in it.
        cloud = CloudStandIn.start("cloud/seed-robot.json", ServerConfigManager.getInstance().getEntryHttpPort());
        // The filter is set on the client that connect returns, before the sign-in call uses it.
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Setup fails here unless the sign-in returns 1, so no page opens without an account.
        assertEquals(1, CloudClients.signInThroughApp("bob@example.com", "Bob-pass-1"));
        SPUtils.getInstance().put("robot_module_thing_model_info" + ROBOT_PRODUCT, THING_MODEL);
    }

    @After
    public void tearDown() {
        if (help != null) {
            help.pause().stop().destroy();
        }
        if (page != null) {
            page.pause().stop().destroy();
        }
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void offlineHelpLinkOpensTheHelpPage() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRouter.getRobotNavigator().gotoRobotMainPage(home, ROBOT_PRODUCT, "RBT0002", null);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        page = Robolectric.buildActivity(RobotMiddlePageActivity.class, next[0]).setup();
        View offline = page.get().findViewById(R.id.layout_offline_view);
        // Polls because the offline view appears only after the cloud answers; the message lists
        // the calls made.
        waitFor(() -> offline.getVisibility() == View.VISIBLE, "offline view not shown; cloud calls " + cloud.calls());

        // Reset just before the tap so earlier taps on this page cannot make the guard drop it.
        ClickClock.reset();
        page.get().findViewById(R.id.tv_goto_offline_help).performClick();
        // Read at once with no polling, so the click must start the help page while it is handled.
        Intent open = shadowOf(page.get()).getNextStartedActivity();
        assertNotNull("no help page opened", open);
        assertEquals(OfflineHelpActivity.class.getName(), open.getComponent().getClassName());

        help = Robolectric.buildActivity(OfflineHelpActivity.class, open).setup();
        View content = help.get().findViewById(android.R.id.content);
        // Expected text comes from the same resource the page uses, not a literal.
        String text = RuntimeEnvironment.getApplication().getString(R.string.sweeper_offline_help_text);
        assertTrue("help text not shown", hasText(content, text));
    }

    private static boolean hasText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Collects every view under the root whose text matches; the loop below filters them.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // isShown needs the view and all its ancestors visible, so a hidden copy of the text
            // does not count.
            if (v instanceof TextView && v.isShown()) {
                return true;
            }
        }
        return false;
    }
}
