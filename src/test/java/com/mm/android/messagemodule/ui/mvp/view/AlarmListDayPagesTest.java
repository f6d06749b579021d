package com.mm.android.messagemodule.ui.mvp.view;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.message.db.ChannelAlarmMessage;
import com.lc.message.manager.MessageCacheManager;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.database.AppDatabaseHelper;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static app.host.Wait.waitFor;
import static com.mm.android.messagemodule.ui.mvp.view.AlarmMessageActivityTest.alarmList;
import static com.mm.android.messagemodule.ui.mvp.view.AlarmMessageActivityTest.titles;
import static com.mm.android.messagemodule.ui.mvp.view.AlarmMessageActivityTest.waitMoving;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A channel's alarm list holds the page of the chosen day only: today's alarms are listed once,
 * and the day before, chosen in the date bar, lists none of them.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmListDayPagesTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-classicrec.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("gwen@example.net", "Gwen-pw-64"));
    }

    @After
    public void tearDown() {
        // the app's alarm caches (memory and its database) outlive a test in this JVM
        MessageCacheManager.getInstance().reset();
        MessageCacheManager.getInstance().clearAllCaches();
        // Only the channel-alarm table is emptied here; AlarmMessageActivityTest.clearAlarms also
        // empties the accessory-alarm table.
        SQLiteDatabase db = AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete(ChannelAlarmMessage.TABLE_NAME, null, null);
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void eachAlarmIsListedOnceAndOnlyOnItsDay() throws Exception {
        MainActivity main = Launch.toMainScreen();
        // The cache list read with -1L must hold exactly one device before the tab is opened,
        // because the message tab asks about the home's devices.
        waitFor(() -> DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L) != null
                && DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L).size() == 1, "the home's camera");
        TabLayout tabs = main.findViewById(com.mm.android.easy4ip.R.id.tab_layout);
        tabs.getTabAt(2).select();
        // Moving the looper clock on by 300 ms runs the tab's refresh, which is posted 200 ms
        // after the tab first shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MessageCenterFragment centre = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageCenterFragment) {
                centre = (MessageCenterFragment) fragment;
            }
        }
        ListView rows = ((PullToRefreshListView) centre.getView().findViewById(R.id.refresh_layout)).getRefreshableView();
        // waitMoving keeps advancing the main looper's clock while it polls, for up to 15 seconds,
        // so delayed refreshes keep running during the wait.
        waitMoving(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 1, "the Breakwater row");
        int row = rows.getHeaderViewsCount();
        ClickClock.reset();
        // The item click listener fires directly with a freshly built row view and id 0; no touch
        // handling is involved.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, 0);
        // The screen is built from the intent the row click started, so it receives that row's
        // extras.
        AlarmMessageActivity page = Robolectric.buildActivity(AlarmMessageActivity.class,
                Launch.started(AlarmMessageActivity.class)).setup().get();
        // Waits until the pager's shown day has an adapter holding exactly two rows.
        alarmList(page, 2);

        // every alarm row the screen holds, on any of its day pages
        List<String> held = new ArrayList<>();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // Every day fragment with an adapter is read, not just the shown one, so an alarm that
            // a neighbouring page also lists shows up twice in held.
            if (fragment instanceof AlarmMessageFragment && ((AlarmMessageFragment) fragment).adapter != null) {
                held.addAll(titles(((AlarmMessageFragment) fragment).refreshListView.getRefreshableView()));
            }
        }
        // Any third entry means that some page repeats an alarm or holds one from another day.
        assertEquals(Arrays.asList("Kayak at the breakwater", "Heron on the rocks"), held);

        // the date bar's cells, the last one today: the day before
        ViewGroup days = (ViewGroup) ((ViewGroup) page.findViewById(R.id.alarm_message_date_view)).getChildAt(1);
        ((ViewGroup) days.getChildAt(0)).getChildAt(5).performClick();
        // The previous day's page must refresh to zero rows; alarmList advances the looper so that
        // the new day's load can run.
        alarmList(page, 0);
        page.finish();
    }
}
