/*
 * Checks that a battery alarm opens its detail page with the reported text. The test opens the
 * "Front door" channel, expects four alarms with "Battery low" second, and clicks that row. It
 * captures the started DetailActivity intent, builds the page from it, and reads its content text.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.R;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A battery alarm in a channel's alarm list opens the message's detail page, which tells the
 * battery level the alarm reported.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-message.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void aBatteryAlarmOpensItsDetailWithTheReportedLevel() throws Exception {
        AlarmMessageActivity page = AlarmMessageActivityTest.openChannel("Front door");
        ListView list = AlarmMessageActivityTest.alarmList(page, 4);
        // Index 1 is the second alarm; the click below uses the same index after the headers.
        assertEquals("Battery low", AlarmMessageActivityTest.titles(list).get(1));

        ClickClock.reset();
        int row = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda stores it in the array for the
        // steps after the wait.
        waitFor(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null, "the detail page opened");
        assertEquals(DetailActivity.class.getName(), started[0].getComponent().getClassName());

        // The page is built from the captured intent so it carries the clicked alarm's extras.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, started[0]).setup().get();
        // Idling runs work the page posted during setup before the content text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Battery at 15%, please charge the device",
                String.valueOf(((TextView) detail.findViewById(R.id.tv_content)).getText()));
    }
}
