package com.mm.android.messagemodule.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.view.AlarmMessageActivity;
import com.mm.android.messagemodule.ui.mvp.view.AlarmMessageFragment;
import com.mm.android.messagemodule.ui.mvp.view.MessageCenterFragment;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A finger's tap on a channel row of the message tab (down and up on the row, no drag) opens
 * that channel's alarm list.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreRowTapTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-msgcentre.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Setup fails unless the sign-in through the app returns 1.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void tappingAChannelRowOpensItsAlarmList() throws Exception {
        MainActivity main = Launch.toMainScreen();
        TabLayout tabs = main.findViewById(com.mm.android.easy4ip.R.id.tab_layout);
        // the tab shows its title under its icon
        TextView tabTitle = tabs.getTabAt(2).getCustomView().findViewById(android.R.id.text1);
        assertEquals(main.getString(com.mm.android.easy4ip.R.string.main_message), tabTitle.getText().toString());
        tabs.getTabAt(2).select();
        // the tab's first showing starts its refresh 200 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MessageCenterFragment centre = null;
        // The last MessageCenterFragment found is kept; if none is attached, centre stays null and
        // the getView() call below throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageCenterFragment) {
                centre = (MessageCenterFragment) fragment;
            }
        }
        ListView list = ((PullToRefreshListView) centre.getView().findViewById(R.id.refresh_layout)).getRefreshableView();
        // This counts laid-out children rather than adapter items, because the touch below needs a
        // row with a real position and size.
        waitFor(() -> list.getChildCount() - list.getHeaderViewsCount() == 2, "the channel rows");
        // Assumes the list is at its top, so the header views are its first children and the next
        // child is the first channel row.
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("Front door", String.valueOf(((TextView) row.findViewById(R.id.channel_name_tv)).getText()));

        ClickClock.reset();
        // The centre of the row's width stands for x, on the assumption that the row starts at the
        // list's left edge.
        float x = row.getWidth() / 2f;
        // The row's top converts y into list coordinates; for example, a row at top 120 with
        // height 80 gives y = 160.
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one point and are 50 ms apart, so the list sees no drag and no long
        // press, only a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent alarms = Launch.started(AlarmMessageActivity.class);
        // In the seed, the Front door channel belongs to device CAM0001.
        assertEquals("CAM0001", alarms.getStringExtra(AlarmMessageFragment.DEVICE_ID_KEY));
        assertEquals("Front door", alarms.getStringExtra("CHANNEL_NAME"));
    }
}
