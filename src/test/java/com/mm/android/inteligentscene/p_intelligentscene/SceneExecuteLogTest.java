/*
 * Opens the execution log from the scene tab's log icon against a CloudStandIn seeded with scene
 * data, then checks the rows the log screen builds from the cloud's answer. Robolectric records
 * the intent the icon starts, the log activity is built from it, and its list is laid out by hand
 * so each run row has a view holder to read.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene tab's log icon opens the execution log, which lists the runs the cloud keeps, newest
 * first, with a day label on the first run of each day.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneExecuteLogTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Bound to the port the app's server configuration uses, so the app's own HTTP calls reach
        // it.
        cloud = CloudStandIn.start("cloud/seed-scene.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.signIn(CloudClients.connect(cloud), "alice@example.com", "Alice-pass-1", null);
        // The scene data is a shared singleton, cleared so no earlier test's scenes remain.
        SceneDataManager.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        SceneDataManager.getInstance().clearAll();
        cloud.close();
    }

    @Test
    public void theLogIconListsTheCloudsSceneRunsNewestFirst() throws Exception {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        // commitNow adds the tab at once, so the log icon can be clicked right away.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new InteligentScenceTabFragment()).commitNow();
        host.findViewById(R.id.icon_log).performClick();
        // The intent the click started, taken from the host's queue of started activities.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull("the log icon opened no screen", opened);
        assertEquals(InteligentExecuteLogActivity.class.getName(), opened.getComponent().getClassName());

        // Built from that intent so the log screen gets whatever extras the tab put on it.
        InteligentExecuteLogActivity log = Robolectric.buildActivity(InteligentExecuteLogActivity.class, opened).setup().get();
        RecyclerView rows = log.findViewById(R.id.rv_execute_logs);
        // the header and three runs
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4, "no log rows; calls " + cloud.calls());
        assertTrue(cloud.calls().contains("HTTP iot.smart.GetSmartSceneLog"));
        // Laid out 4000 pixels tall so all four rows get view holders, as Robolectric does not lay
        // out by itself.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);

        List<String> names = new ArrayList<>();
        List<String> days = new ArrayList<>();
        // Starts at 1 to skip the header at position 0.
        for (int i = 1; i < 4; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.tv_item_scene_name)).getText().toString());
            TextView day = row.findViewById(R.id.tv_item_day);
            // A hidden day label counts as an empty string, so a second run on the same day shows
            // as "".
            days.add(day.getVisibility() == View.VISIBLE ? day.getText().toString() : "");
        }
        assertEquals(Arrays.asList("Movie time", "Leave home", "Leave home"), names);
        assertEquals(Arrays.asList("14", "", "12"), days);
        // Position 1 holds the newest run, which must show the failure text.
        View failed = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(log.getString(R.string.smart_scene_logs_perform_fail_toast),
                ((TextView) failed.findViewById(R.id.tv_item_execute_status)).getText().toString());
    }
}
