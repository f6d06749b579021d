package com.mm.android.mine.settings;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.R;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me > Tools keeps its two device-log rows hidden until the user taps the screen's title five
 * times.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Utils is given the application before any code that relies on it runs, so it goes first.
        Utils.init(RuntimeEnvironment.getApplication());
        ClickClock.reset();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The sign-in has to report 1, or the test stops here before any screen is built.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() throws Exception {
        ClickClock.reset();
        // Account data is cleared before the cloud closes so the signed-in user does not carry
        // into the next test.
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void fiveTapsOnTheTitleRevealTheDeviceLogRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work queued while the main screen set itself up, so its tabs exist
        // before one is selected.
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(com.mm.android.easy4ip.R.id.tab_layout)).getTabAt(3).select();
        // One second of looper time lets the tab at index 3 finish switching in before its tools
        // entry is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.me_tool_tv).performClick();
        Intent[] started = new Intent[1];
        // Polls until a started intent names ToolsActivity; other started screens are taken off
        // the queue and skipped, and the one-slot array lets the lambda keep the match.
        waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && ToolsActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }, "the tools screen");
        // Robolectric only records the start, so the tools screen is built here from the captured
        // intent.
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class, started[0]).setup().get();

        View title = tools.findViewById(R.id.title_center);
        // Four taps are one short of the five needed, so the offline-log row must still be GONE
        // after them.
        for (int i = 0; i < 4; i++) {
            title.performClick();
        }
        assertEquals(View.GONE, tools.findViewById(R.id.device_offline_logs_item).getVisibility());
        // The fifth tap crosses the threshold, after which both log rows must be visible.
        title.performClick();
        assertTrue(tools.findViewById(R.id.device_offline_logs_item).isShown());
        assertTrue(tools.findViewById(R.id.device_adding_logs_item).isShown());
    }
}
