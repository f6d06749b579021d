package com.mm.android.messagemodule.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.view.CommonMessageListActivity;
import com.mm.android.messagemodule.ui.mvp.view.MessageCenterFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's message tab lists, per device channel, its newest alarm message
 * (GetDeviceLatestAlarmMixMessage over the devices the home loaded); a channel without alarms
 * gets no row. Its personal row opens the list of the account's personal messages
 * (GetUserPushMessageList), where a message's delete takes it off the cloud (DeleteUserPushMessage).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreLatestAlarmsTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-msgcentre.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    private static MessageCenterFragment messageCentre(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageCenterFragment) {
                return (MessageCenterFragment) fragment;
            }
        }
        return null;
    }

    /** Each channel row as the list draws it: name | message | time. */
    private static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.channel_name_tv)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.message_title_tv)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.message_time_tv)).getText());
        }
        return rows;
    }

    /** Opens the main screen on its message tab. */
    private static MessageCenterFragment openMessageTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the home loads the account's devices, which the message centre asks about
        waitFor(() -> DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L) != null
                && DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L).size() == 3, "the home's devices (with the Bluetooth lock)");

        TabLayout tabs = main.findViewById(com.mm.android.easy4ip.R.id.tab_layout);
        tabs.getTabAt(2).select();
        // the tab's first showing starts its refresh 200 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return messageCentre(main);
    }

    @Test
    public void theMessageTabShowsEachChannelsNewestAlarm() throws Exception {
        MessageCenterFragment centre = openMessageTab();
        ListView list = ((PullToRefreshListView) centre.getView().findViewById(R.id.refresh_layout)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2, "the channel rows");

        // newest first: the camera's later PIR alarm (not its older human one), then the NVR's
        // second channel; its first channel has no alarm and no row
        assertEquals(Arrays.asList("Front door | PIR alarm | 24/03/05", "Yard | Smoke alarm | 24/03/02"), rows(list));
        assertEquals(View.GONE, centre.getView().findViewById(R.id.empty_message_lv).getVisibility());
        assertTrue(cloud.calls().contains("HTTP cloud.message.GetDeviceLatestAlarmMixMessage"));
    }

    @Test
    public void thePersonalRowListsTheAccountsPersonalMessages() throws Exception {
        CommonMessageListActivity<?> screen = openPersonalList(openMessageTab());
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.refresh_layout)).getRefreshableView();
        List<UniUserPushMessageInfo> shown = personalMessages(list);

        assertEquals(1, shown.size());
        assertEquals(601, shown.get(0).getId());
        assertEquals("Front door: motion detected", shown.get(0).getTitle());
        assertTrue(cloud.calls().contains("HTTP cloud.message.GetUserPushMessageList"));
        assertFalse(screen.isFinishing());
    }

    /** A row's swipe menu delete, confirmed: the message leaves the list and the cloud, and the tab's personal row empties. */
    @Test
    public void aDeletedPersonalMessageLeavesTheListAndTheCloud() throws Exception {
        MessageCenterFragment centre = openMessageTab();
        CommonMessageListActivity<?> screen = openPersonalList(centre);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.refresh_layout)).getRefreshableView();
        personalMessages(list);
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof UniUserPushMessageInfo)) {
            row++;
        }
        View item = list.getAdapter().getView(row, null, list);
        ((ViewGroup) item.findViewById(R.id.swipe)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog confirm = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            confirm = fragment instanceof LCAlertDialog ? (LCAlertDialog) fragment : confirm;
        }
        assertNotNull("no delete confirmation", confirm);
        confirm.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();

        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof UniUserPushMessageInfo) {
                    return false;
                }
            }
            return true;
        }, "the message is still listed");
        assertTrue(cloud.calls().contains("HTTP cloud.message.DeleteUserPushMessage"));
        // the tab reloads its rows from the cloud, which holds no personal message now
        screen.finish();
        TextView personal = centre.getView().findViewById(R.id.personal_pull_context);
        waitFor(() -> !"Front door: motion detected".equals(personal.getText().toString()), "the tab still shows the deleted message");
    }

    /** The tab's personal row, once it shows the newest personal message, tapped: the list it opens. */
    private static CommonMessageListActivity<?> openPersonalList(MessageCenterFragment centre) throws Exception {
        // the row is ready once the newest personal message is known
        TextView personal = centre.getView().findViewById(R.id.personal_pull_context);
        waitFor(() -> "Front door: motion detected".equals(personal.getText().toString()), "the personal row");

        ClickClock.reset();
        centre.getView().findViewById(R.id.personal_push_ll).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && CommonMessageListActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }, "the personal list");
        return Robolectric.buildActivity(CommonMessageListActivity.class, started[0]).setup().get();
    }

    /** The personal messages the list shows, once it shows any. */
    private static List<UniUserPushMessageInfo> personalMessages(ListView list) throws InterruptedException {
        List<UniUserPushMessageInfo> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof UniUserPushMessageInfo) {
                    shown.add((UniUserPushMessageInfo) list.getAdapter().getItem(i));
                }
            }
            return !shown.isEmpty();
        }, "the personal messages");
        return shown;
    }
}
