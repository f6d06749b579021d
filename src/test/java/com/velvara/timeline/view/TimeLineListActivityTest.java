/*
 * Opens the time line screen for channel 0 of TLC0001 after signing in and loading that device
 * through the app, and checks the grid of records once loading ends. setUp starts the seeded cloud
 * on the app's entry port, signs in and loads the device. tearDown clears the account and closes
 * the cloud.
 */
package com.velvara.timeline.view;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.velvara.timeline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The time line, opened with a channel of the seeded camera TLC0001, lists the channel's cloud
 * records of the last seven days, newest first (the cloud stand-in holds one 20 hours old, one 50
 * hours old and one 200 hours old).
 */
@RunWith(RobolectricTestRunner.class)
public class TimeLineListActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-timeline.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // The device must be loaded into the app before the screen opens, and 1 is the required
        // result.
        assertEquals(1, CloudClients.loadDeviceThroughApp("TLC0001"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void listsTheChannelsRecordsOfTheLastSevenDays() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TimeLineListActivity.class);
        open.putExtra("device_id", "TLC0001");
        open.putExtra("channel_id", "0");
        TimeLineListActivity<?> screen = Robolectric.buildActivity(TimeLineListActivity.class, open).setup().get();
        // The records grid is the android.R.id.list view inside the pull-to-refresh container.
        GridView grid = screen.findViewById(R.id.lv_pull_to_refresh).findViewById(android.R.id.list);
        // Loading is over when the progress view is GONE, and the rows are read only after that.
        waitFor(() -> screen.findViewById(R.id.pro_loading).getVisibility() == View.GONE, "the records");

        ListAdapter rows = grid.getAdapter();
        // Seven days is 7 × 24 = 168 hours. The 20-hour and 50-hour records are kept and the
        // 200-hour one is left out, giving 2 rows.
        assertEquals(2, rows.getCount());
        assertEquals("7002", ((RecordInfo) rows.getItem(0)).getRecordId());
        assertEquals("7001", ((RecordInfo) rows.getItem(1)).getRecordId());
        // With rows present, the empty-list view stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_video_null).getVisibility());
    }
}
